/*
 * Stores two companies, two roles and three links between them in one transaction. It then checks
 * that the company-roles query and both inverse collections return the expected links. It also
 * checks the link's toString.
 */
package it.smi.authentication.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.jupiter.api.Test;

import it.smi.authentication.TestSessionFactory;

class CompanyRoleRelationShipTest {

	/**
	 * Builds an unsaved link; the caller must persist it in the same transaction as its company
	 * and role, or after them. EnvironmentOperatorRoleTest reuses it.
	 */
	static CompanyRoleRelationShip link(Company company, Role role) {
		CompanyRoleRelationShip companyRole = new CompanyRoleRelationShip();
		companyRole.setCompany(company);
		companyRole.setRole(role);
		return companyRole;
	}

	@Test
	void linksLoadFromTheQueryAndBothSides() {
		Company headOffice = new Company(0, null, null, null, "C01", "Head office");
		Company branch = new Company(0, null, null, null, "C02", "Branch");
		Role admin = new Role(0, "ADM", null, null, null, null, null, "Admin");
		Role user = new Role(0, "USR", null, null, null, null, null, "User");
		try (SessionFactory factory = TestSessionFactory.build("companyRoles")) {
			// Companies and roles come before the links that refer to them in the single store
			// call.
			TestSessionFactory.store(factory, headOffice, branch, admin, user, link(headOffice, admin), link(headOffice, user), link(branch, admin));
			try (Session session = factory.openSession()) {
				Company company = session.get(Company.class, headOffice.getId());
				List<CompanyRoleRelationShip> links = session.createNamedQuery(Queries.COMPANY_ROLES_GET, CompanyRoleRelationShip.class)
						.setParameter("company", company).getResultList();
				// Head office has the admin and user links; the branch's admin link is left out,
				// giving 2.
				assertEquals(2, links.size());
				links.forEach(companyRole -> assertEquals("C01", companyRole.getCompany().getCode()));
				assertEquals(2, company.getCompanyRoles().size());
				// Admin is linked to both head office and branch, so its inverse collection also
				// holds 2.
				assertEquals(2, session.get(Role.class, admin.getId()).getCompanyRoleRelationShips().size());
				// Filtering on the role id picks the admin link out of the query's unordered
				// result.
				assertEquals("Head office (C01) <-> Admin (ADM)", links.stream().filter(l -> l.getRole().getId() == admin.getId()).findFirst().get().toString());
			}
		}
	}
}
