/*
 * Tests Application and Environment over an H2 factory. Persisting sets an insert date, and a
 * later change to a managed entity sets a last-edit date. Environments load from both parent
 * collections and by code, and Environment.createShort builds one from a raw JDBC row without
 * audit dates. A second test checks how an RGB colour is packed into one integer and unpacked
 * again.
 */
package it.smi.authentication.entity;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.sql.ResultSet;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.jupiter.api.Test;

import it.smi.authentication.TestSessionFactory;

class ApplicationEnvironmentTest {

	@Test
	void environmentsLoadFromApplicationAndCompany() {
		Application application = new Application(0, "ERP");
		Company company = new Company(0, null, null, null, "C01", "Head office");
		Environment production = new Environment(0, company, application, "PROD");
		production.setDescription("Production");
		Environment test = new Environment(0, company, application, "TEST");
		try (SessionFactory factory = TestSessionFactory.build("environments")) {
			try (Session session = factory.openSession()) {
				session.beginTransaction();
				for (Object entity : new Object[] { application, company, production, test }) {
					session.persist(entity);
				}
				session.getTransaction().commit();
				assertNotNull(application.getInsertDate());
				assertNull(application.getLastEditDate());
				// The application is still managed by this session, so changing its description
				// and committing is enough to write the update and fill the last-edit date.
				session.beginTransaction();
				application.setDescription("Enterprise planning");
				session.getTransaction().commit();
				assertNotNull(application.getLastEditDate());
			}
			try (Session session = factory.openSession()) {
				// A fresh session loads the collections from the database. The in-memory parents
				// never had the environments added to them.
				assertEquals(2, session.get(Application.class, application.getId()).getEnvironments().size());
				assertEquals(2, session.get(Company.class, company.getId()).getEnvironments().size());
				assertEquals(test.getId(), session.createNamedQuery(Queries.ENVIRONMENT_GET_ENVIRONMENT_BY_CODE, Environment.class)
						.setParameter("code", "TEST").getSingleResult().getId());
				session.doWork(connection -> {
					// Plain SQL built from the table and column constants reads the row without
					// Hibernate's mapping, so createShort gets a real ResultSet.
					ResultSet rs = connection.createStatement().executeQuery("select * from " + Environment.TABLE + " where " + Environment.CDEVEV + " = 'PROD'");
					rs.next();
					// createShort takes the row's own columns and the parent objects passed in;
					// the insert date stays null, unlike a row loaded through Hibernate.
					Environment row = Environment.createShort(rs, company, application);
					assertEquals(production.getId(), row.getId());
					assertEquals("Production (PROD)", row.toString());
					assertNull(row.getInsertDate());
				});
			}
		}
	}

	@Test
	void colourPacksAndUnpacks() {
		// Each component takes three decimal digits: 255 * 1000000 + 128 * 1000 + 64 = 255128064,
		// and getColorValues splits it back the same way.
		assertEquals(255128064, Environment.mergeColorValues(255, 128, 64));
		assertArrayEquals(new int[] { 255, 128, 64 }, Environment.getColorValues(255128064));
		assertNull(Environment.getColorValues(null));
		Environment environment = new Environment();
		// The fraction .7 is dropped, not rounded, when the BigDecimal is stored as the integer
		// colour.
		environment.setEnvironmentColor(new BigDecimal("255128064.7"));
		assertEquals(255128064, environment.getEnvironmentColor());
	}
}
