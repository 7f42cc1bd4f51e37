/*
 * Checks two things: that a password row is stored and reloaded under its operator's id, and that
 * a password counts as expired either by its flag or once its age passes the duration.
 */
package it.smi.authentication.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.jupiter.api.Test;

import it.smi.authentication.TestSessionFactory;

class OperatorPasswordTest {

	/**
	 * Builds a date the given number of whole days before now, for the age-based cases.
	 */
	private static Date daysAgo(int days) {
		return new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days));
	}

	@Test
	void passwordIsStoredUnderItsOperatorsId() {
		Operator operator = new Operator();
		operator.setCode("MROSSI");
		OperatorPassword password = new OperatorPassword(operator, null, null, null, new Date(), 90, "secret", "F");
		try (SessionFactory factory = TestSessionFactory.build("passwords")) {
			// The operator is stored first so its generated id exists before it is copied into the
			// password.
			TestSessionFactory.store(factory, operator);
			password.setId(operator.getId());
			try (Session session = factory.openSession()) {
				session.beginTransaction();
				// merge writes the password with the id set by hand; it has no generator of its
				// own.
				session.merge(password);
				session.getTransaction().commit();
			}
			try (Session session = factory.openSession()) {
				OperatorPassword loaded = session.get(OperatorPassword.class, operator.getId());
				assertEquals("secret", loaded.getPassword());
				assertEquals("MROSSI", loaded.getOperator().getCode());
			}
		}
	}

	@Test
	void passwordExpiresByFlagOrDuration() {
		// Flag "T" marks the password expired even though it was set today.
		assertTrue(new OperatorPassword(null, null, null, null, new Date(), 90, "secret", "T").isPasswordExpired());
		// Set 91 days ago with a duration of 90, so its age is past the limit; the 89-day case
		// below is still within it.
		assertTrue(new OperatorPassword(null, null, null, null, daysAgo(91), 90, "secret", "F").isPasswordExpired());
		assertFalse(new OperatorPassword(null, null, null, null, daysAgo(89), 90, "secret", "F").isPasswordExpired());
		// The operator-only constructor and a null date both report not expired.
		assertFalse(new OperatorPassword(new Operator()).isPasswordExpired());
		assertFalse(new OperatorPassword(null, null, null, null, null, 90, "secret", "F").isPasswordExpired());
	}
}
