/*
 * Stores two companies, then checks the list and by-code named queries. It checks that
 * Company.create, given a raw JDBC row, keeps the id, insert date and text form. It also checks
 * that a second company with an existing code is rejected.
 */
package it.smi.authentication.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.ResultSet;

import javax.persistence.PersistenceException;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.jupiter.api.Test;

import it.smi.authentication.TestSessionFactory;

class CompanyTest {

	@Test
	void queriesFindStoredCompanies() {
		Company headOffice = new Company(0, null, null, null, "C01", "Head office");
		try (SessionFactory factory = TestSessionFactory.build("companies")) {
			TestSessionFactory.store(factory, headOffice, new Company(0, null, null, null, "C02", "Branch"));
			try (Session session = factory.openSession()) {
				assertEquals(2, session.createNamedQuery(Queries.COMPANY_GET_ALL_COMPANIES, Company.class).getResultList().size());
				assertEquals(headOffice.getId(),
						session.createNamedQuery(Queries.COMPANY_BY_CODE, Company.class).setParameter("code", "C01").getSingleResult().getId());
				session.doWork(connection -> {
					ResultSet rs = connection.createStatement().executeQuery("select * from " + Company.TABLE + " where " + Company.CDCPNY + " = 'C01'");
					rs.next();
					Company row = Company.create(rs);
					assertEquals(headOffice.getId(), row.getId());
					// Timestamps are compared as milliseconds so the check does not depend on
					// which Date subclass each side holds.
					assertEquals(headOffice.getInsertDate().getTime(), row.getInsertDate().getTime());
					assertEquals("Head office (C01)", row.toString());
				});
			}
			// store commits in its own session, so the duplicate code C01 breaks the unique
			// constraint there and surfaces as a PersistenceException.
			assertThrows(PersistenceException.class, () -> TestSessionFactory.store(factory, new Company(0, null, null, null, "C01", "Copy")));
		}
	}
}
