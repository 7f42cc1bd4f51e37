/*
 * Checks ROLE_BY_CODE, and builds a Role two ways from the same JDBC row. Role.create fills the
 * audit fields, while createShort leaves them null. The test ends by checking that clone copies a
 * role into a new instance.
 */
package it.smi.authentication.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.sql.ResultSet;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.jupiter.api.Test;

import it.smi.authentication.TestSessionFactory;

class RoleTest {

	@Test
	void rolesLoadByCodeAndFromJdbcRows() throws Exception {
		// The fifth argument, "MROSSI", is what create later reads back as the last-edit user.
		Role admin = new Role(0, "ADM", null, null, "MROSSI", null, null, "Admin");
		try (SessionFactory factory = TestSessionFactory.build("roles")) {
			TestSessionFactory.store(factory, admin, new Role(0, "USR", null, null, null, null, null, "User"));
			try (Session session = factory.openSession()) {
				assertEquals(admin.getId(), session.createNamedQuery(Queries.ROLE_BY_CODE, Role.class).setParameter("code", "ADM").getSingleResult().getId());
				session.doWork(connection -> {
					ResultSet rs = connection.createStatement().executeQuery("select * from " + Role.TABLE + " where " + Role.CDRURU + " = 'ADM'");
					rs.next();
					Role full = Role.create(rs);
					assertEquals("Admin (ADM)", full.toString());
					assertEquals("MROSSI", full.getLastEditUser());
					assertEquals(admin.getInsertDate().getTime(), full.getInsertDate().getTime());
					// The cursor is still on the ADM row, so createShort reads the same columns
					// again; only the id and basic fields come back.
					Role shortRole = Role.createShort(rs);
					assertEquals(admin.getId(), shortRole.getId());
					assertNull(shortRole.getInsertDate());
					assertNull(shortRole.getLastEditUser());
				});
			}
		}
		// clone yields a separate instance with the same id and text.
		Role copy = admin.clone();
		assertNotSame(admin, copy);
		assertEquals(admin.getId(), copy.getId());
		assertEquals(admin.toString(), copy.toString());
	}
}
