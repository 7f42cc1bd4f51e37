/*
 * Stores two operators and checks each of the three named queries. The by-code lookup of an
 * unknown code gives an empty list.
 */
package it.smi.authentication.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.jupiter.api.Test;

import it.smi.authentication.TestSessionFactory;

class OperatorTest {

	@Test
	void namedQueriesFindStoredOperators() {
		Operator mario = new Operator();
		mario.setCode("MROSSI");
		mario.setDescription("Mario Rossi");
		Operator anna = new Operator();
		// Anna has no description; the column allows null, so she still stores.
		anna.setCode("ABIANCHI");
		try (SessionFactory factory = TestSessionFactory.build("operators")) {
			TestSessionFactory.store(factory, mario, anna);
			try (Session session = factory.openSession()) {
				assertEquals(2, session.createNamedQuery(Queries.OPERATOR_GET_ALL_OPERATORS, Operator.class).getResultList().size());
				assertEquals(mario.getId(),
						session.createNamedQuery(Queries.OPERATOR_BY_NAME, Operator.class).setParameter("name", "MROSSI").getSingleResult().getId());
				// getResultList is used for the unknown code because getSingleResult would throw
				// when nothing matches.
				assertTrue(session.createNamedQuery(Queries.OPERATOR_BY_NAME, Operator.class).setParameter("name", "NOBODY").getResultList().isEmpty());
				assertEquals("ABIANCHI",
						session.createNamedQuery(Queries.OPERATOR_BY_ID, Operator.class).setParameter("id", anna.getId()).getSingleResult().getCode());
			}
		}
	}
}
