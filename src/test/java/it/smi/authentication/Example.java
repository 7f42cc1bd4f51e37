/*
 * Runs a full round trip against a factory from TestSessionFactory. It builds a company, an
 * application, a production environment, a role, the company-role link, an operator, his password
 * and his environment role. In one transaction it persists them, then stores the password under
 * the operator's generated id. A second session reads the operator's rows back through
 * usernamesByOperatorName and checks whether the password has expired. Last, it converts an
 * iSeries language code to a locale string, and ExampleTest checks all three printed lines.
 */
package it.smi.authentication;

import java.util.Date;

import org.hibernate.Session;
import org.hibernate.SessionFactory;

import it.smi.authentication.entity.Application;
import it.smi.authentication.entity.Company;
import it.smi.authentication.entity.CompanyRoleRelationShip;
import it.smi.authentication.entity.Environment;
import it.smi.authentication.entity.EnvironmentOperatorRole;
import it.smi.authentication.entity.Operator;
import it.smi.authentication.entity.OperatorPassword;
import it.smi.authentication.entity.Role;
import it.smi.authentication.entity.util.OperatorLangLocaleConverter;

/**
 * Does a caller's part over in-memory H2 (the stand-in for DB2 for i): stores an operator with
 * his password and role in an environment, then reads them back.
 */
public class Example {

	public static void main(String[] args) {
		// The database name "example" gives this run its own in-memory H2 database, and
		// try-with-resources closes the factory at the end.
		try (SessionFactory factory = TestSessionFactory.build("example")) {
			Company company = new Company(0, null, null, null, "C01", "Head office");
			Application application = new Application(0, "ERP");
			Environment environment = new Environment(0, company, application, "PROD");
			environment.setDescription("Production");
			Role role = new Role(0, "ADM", null, null, null, null, null, "Admin");
			CompanyRoleRelationShip companyRole = new CompanyRoleRelationShip();
			companyRole.setCompany(company);
			companyRole.setRole(role);
			Operator operator = new Operator();
			operator.setCode("MROSSI");
			operator.setDescription("Mario Rossi");
			// The password is dated now with a duration of 90 and flag "F", so isPasswordExpired
			// later returns false, as OperatorPasswordTest shows for the same inputs.
			OperatorPassword password = new OperatorPassword(operator, null, null, null, new Date(), 90, "secret", "F");
			EnvironmentOperatorRole operatorRole = new EnvironmentOperatorRole(0, operator, environment, companyRole, "MROSSI");
			try (Session session = factory.openSession()) {
				session.beginTransaction();
				// Each entity is persisted after the ones it refers to (company and application
				// before environment, role before the link, operator and link before the operator
				// role), so every foreign key points at a row already queued.
				for (Object entity : new Object[] { company, application, environment, role, companyRole, operator, operatorRole }) {
					session.persist(entity);
				}
				// The password shares the operator's id, and has no generator of its own.
				password.setId(operator.getId());
				session.persist(password);
				session.getTransaction().commit();
			}

			try (Session session = factory.openSession()) {
				// The query binds :name to the operator code, so all of MROSSI's environment rows
				// come back, each printed through its toString.
				for (EnvironmentOperatorRole row : session.createNamedQuery("usernamesByOperatorName", EnvironmentOperatorRole.class)
						.setParameter("name", "MROSSI").getResultList()) {
					System.out.println(row);
				}
				// The lookup key is the operator's id, because the password row shares that key.
				System.out.println("Password expired: " + session.get(OperatorPassword.class, operator.getId()).isPasswordExpired());
			}
			System.out.println("Locale of ITA: " + OperatorLangLocaleConverter.getCorrespondingLocaleCode("ITA"));
		}
	}
}
