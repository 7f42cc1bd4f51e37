/*
 * Builds a factory with schema creation, then checks through JDBC metadata that a table exists for
 * every mapped entity.
 */
package it.smi.authentication.entity;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.jupiter.api.Test;

import it.smi.authentication.TestSessionFactory;

class SchemaTest {

	@Test
	void sessionFactoryCreatesTheTableOfEveryEntity() {
		try (SessionFactory factory = TestSessionFactory.build("schema"); Session session = factory.openSession()) {
			session.doWork(connection -> {
				for (String table : new String[] { Application.TABLE, Company.TABLE, CompanyRoleRelationShip.TABLE, Environment.TABLE, EnvironmentOperatorRole.TABLE,
						Operator.TABLE, OperatorPassword.TABLE, Role.TABLE }) {
					// getTables matches the exact name from each constant, and the table name is
					// the failure message so a miss shows which one.
					assertTrue(connection.getMetaData().getTables(null, null, table, null).next(), table);
				}
			});
		}
	}
}
