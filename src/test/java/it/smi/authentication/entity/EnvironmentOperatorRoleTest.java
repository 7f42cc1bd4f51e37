/*
 * Builds one shared fixture for all tests in @BeforeAll and closes its factory in @AfterAll. It
 * has one company, one application with PROD and TEST environments, and ADM and USR roles, both
 * linked to the company. Two operators share four environment-role rows: Mario is admin and user
 * in PROD and admin in TEST, and Anna is user in PROD. The tests only read, so they can share the
 * rows in any order. They cover the username, id-list and environment-and-operator queries,
 * building a row from JDBC, and the password check.
 */
package it.smi.authentication.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import it.smi.authentication.TestSessionFactory;

class EnvironmentOperatorRoleTest {

	private static SessionFactory factory;
	private static Environment production;
	private static Environment test;
	private static Operator mario;
	private static Operator anna;
	private static EnvironmentOperatorRole marioAdminInProduction;
	private static EnvironmentOperatorRole marioUserInProduction;
	private static EnvironmentOperatorRole marioAdminInTest;
	private static EnvironmentOperatorRole annaUserInProduction;

	private static Operator operator(String code, String description) {
		Operator operator = new Operator();
		operator.setCode(code);
		operator.setDescription(description);
		return operator;
	}

	@BeforeAll
	static void store() {
		Company company = new Company(0, null, null, null, "C01", "Head office");
		Application application = new Application(0, "ERP");
		production = new Environment(0, company, application, "PROD");
		production.setDescription("Production");
		test = new Environment(0, company, application, "TEST");
		Role admin = new Role(0, "ADM", null, null, null, null, null, "Admin");
		Role user = new Role(0, "USR", null, null, null, null, null, "User");
		CompanyRoleRelationShip companyAdmin = CompanyRoleRelationShipTest.link(company, admin);
		CompanyRoleRelationShip companyUser = CompanyRoleRelationShipTest.link(company, user);
		mario = operator("MROSSI", "Mario Rossi");
		anna = operator("ABIANCHI", "Anna Bianchi");
		// Arguments are id 0 (replaced by the generator), operator, environment, the company-role
		// link and the user name.
		marioAdminInProduction = new EnvironmentOperatorRole(0, mario, production, companyAdmin, "MROSSI");
		// Only this row gets a password and a from date; the createReadsAJdbcRow test reads them
		// back and the others stay without.
		marioAdminInProduction.setPassword("secret");
		marioAdminInProduction.setFromDate(new Date());
		marioUserInProduction = new EnvironmentOperatorRole(0, mario, production, companyUser, "MROSSI");
		marioAdminInTest = new EnvironmentOperatorRole(0, mario, test, companyAdmin, "MROSSI");
		annaUserInProduction = new EnvironmentOperatorRole(0, anna, production, companyUser, "ABIANCHI");
		factory = TestSessionFactory.build("operatorRoles");
		// Parents are listed before every row that refers to them, so each foreign key finds its
		// target in the same transaction.
		TestSessionFactory.store(factory, company, application, production, test, admin, user, companyAdmin, companyUser, mario, anna,
				marioAdminInProduction, marioUserInProduction, marioAdminInTest, annaUserInProduction);
	}

	@AfterAll
	static void close() {
		factory.close();
	}

	/**
	 * Sorting makes the comparison ignore query order; for example rows with ids 3 and 1 both give
	 * [1, 3].
	 */
	private static List<Long> ids(List<EnvironmentOperatorRole> rows) {
		return rows.stream().map(EnvironmentOperatorRole::getId).sorted().collect(Collectors.toList());
	}

	@Test
	void queriesReturnTheOperatorsRows() {
		try (Session session = factory.openSession()) {
			// The query matches on operator code, so all three of Mario's rows come back and
			// Anna's does not.
			List<EnvironmentOperatorRole> marios = session.createNamedQuery("usernamesByOperatorName", EnvironmentOperatorRole.class)
					.setParameter("name", "MROSSI").getResultList();
			assertEquals(ids(Arrays.asList(marioAdminInProduction, marioUserInProduction, marioAdminInTest)), ids(marios));
			// setParameterList expands :ids into an IN list, so exactly the two requested rows
			// return.
			assertEquals(ids(Arrays.asList(marioAdminInProduction, annaUserInProduction)), ids(session
					.createNamedQuery(Queries.ERORS_BY_IDS, EnvironmentOperatorRole.class)
					.setParameterList("ids", Arrays.asList(marioAdminInProduction.getId(), annaUserInProduction.getId())).getResultList()));
			// PROD and Mario select his admin and user rows there; his TEST row is excluded.
			assertEquals(ids(Arrays.asList(marioAdminInProduction, marioUserInProduction)), ids(session
					.createNamedQuery(Queries.ERORS_GET_ERORS_BY_ENVIRONMENT_AND_OPERATOR, EnvironmentOperatorRole.class)
					.setParameter("environment", production).setParameter("operator", mario).getResultList()));
			// The role codes are sorted because the query fixes no order.
			assertEquals(Arrays.asList("ADM", "USR"), session.createNamedQuery(Queries.ERORS_GET_ROLES_BY_ENVIRONMENT_AND_OPERATOR, Role.class)
					.setParameter("environment", production).setParameter("operator", mario).getResultList().stream().map(Role::getCode).sorted()
					.collect(Collectors.toList()));
			// In TEST Mario has only the admin row, so only ADM comes back.
			assertEquals(Arrays.asList("ADM"), session.createNamedQuery(Queries.ERORS_GET_ROLES_BY_ENVIRONMENT_AND_OPERATOR, Role.class)
					.setParameter("environment", test).setParameter("operator", mario).getResultList().stream().map(Role::getCode)
					.collect(Collectors.toList()));
			EnvironmentOperatorRole row = session.get(EnvironmentOperatorRole.class, annaUserInProduction.getId());
			// toString joins environment, operator, company and role with " <-> " inside brackets,
			// loading the lazy parts through this open session.
			assertEquals("[Production (PROD) <-> Anna Bianchi (ABIANCHI) <-> Head office (C01) <-> User (USR)]", row.toString());
		}
	}

	@Test
	void createReadsAJdbcRowAndPasswordIsChecked() {
		try (Session session = factory.openSession()) {
			session.doWork(connection -> {
				ResultSet rs = connection.createStatement().executeQuery(
						"select * from " + EnvironmentOperatorRole.TABLE + " where " + EnvironmentOperatorRole.IDLRLR + " = " + marioAdminInProduction.getId());
				rs.next();
				// The first two objects become the row's operator and environment, and the fourth
				// argument is passed as null; the test checks nothing it would supply.
				EnvironmentOperatorRole row = EnvironmentOperatorRole.create(rs, mario, production, null);
				assertEquals(marioAdminInProduction.getId(), row.getId());
				assertEquals("MROSSI", row.getUserName());
				assertEquals(marioAdminInProduction.getFromDate().getTime(), row.getFromDate().getTime());
				// The row was stored with "secret", so the rebuilt row reports a password.
				assertTrue(row.containsPassword());
			});
		}
		assertFalse(marioUserInProduction.containsPassword());
		marioUserInProduction.setPassword("");
		// An empty string counts as no password, just like the unset value checked above.
		assertFalse(marioUserInProduction.containsPassword());
	}
}
