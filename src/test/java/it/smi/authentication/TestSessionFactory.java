package it.smi.authentication;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.cfg.Configuration;
import org.hibernate.dialect.H2Dialect;

import it.smi.authentication.entity.Application;
import it.smi.authentication.entity.Company;
import it.smi.authentication.entity.CompanyRoleRelationShip;
import it.smi.authentication.entity.Environment;
import it.smi.authentication.entity.EnvironmentOperatorRole;
import it.smi.authentication.entity.Operator;
import it.smi.authentication.entity.OperatorPassword;
import it.smi.authentication.entity.Role;

/**
 * Builds a session factory from the entity classes, as a caller does, over an in-memory H2
 * database in DB2 mode that stands in for DB2 for i.
 */
public class TestSessionFactory {

	public static SessionFactory build(String databaseName) {
		Configuration configuration = new Configuration();
		configuration.setProperty(AvailableSettings.URL, "jdbc:h2:mem:" + databaseName + ";MODE=DB2;DB_CLOSE_DELAY=-1");
		configuration.setProperty(AvailableSettings.DIALECT, H2Dialect.class.getName());
		configuration.setProperty(AvailableSettings.HBM2DDL_AUTO, "create");
		for (Class<?> entity : new Class<?>[] { Application.class, Company.class, CompanyRoleRelationShip.class, Environment.class,
				EnvironmentOperatorRole.class, Operator.class, OperatorPassword.class, Role.class }) {
			configuration.addAnnotatedClass(entity);
		}
		return configuration.buildSessionFactory();
	}

	// Persists the entities in order in one transaction of a new session.
	public static void store(SessionFactory factory, Object... entities) {
		try (Session session = factory.openSession()) {
			session.beginTransaction();
			for (Object entity : entities) {
				session.persist(entity);
			}
			session.getTransaction().commit();
		}
	}
}
