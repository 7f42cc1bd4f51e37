/*
 * Maps one row of table ABATCPRL0F, which ties one Company to one Role through two non-null
 * foreign keys and has its own generated long key. The named query returns every link whose
 * company equals the bound Company entity. Both associations are fetched lazily, so company and
 * role are loaded only when first touched, and toString touches both.
 */
package it.smi.authentication.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * Links one company to one role. CPNY_ROLES_GET needs the :company parameter.
 */
@Entity
@Table(name = CompanyRoleRelationShip.TABLE)
@NamedQueries({ //
		// The :company parameter is compared as an entity, so the caller binds a Company object
		// and the database compares it by its id.
		@NamedQuery(name = Queries.COMPANY_ROLES_GET, query = "select cr from CompanyRoleRelationShip cr where cr.company = :company") })
public class CompanyRoleRelationShip implements Serializable {

	public static final String TABLE = "ABATCPRL0F";

	public static final String IDRARL = "IDRARL"; // company role id
	public static final String IDCPRL = "IDCPRL"; // company id
	public static final String IDRURL = "IDRURL"; // role id

	private static final long serialVersionUID = -2748315526108936521L;

	// The "increment" strategy has Hibernate compute the next id itself from the table's highest
	// id, so no database sequence or identity column is needed.
	@Id
	@GenericGenerator(name = "inc_gen", strategy = "increment")
	@GeneratedValue(generator = "inc_gen")
	@Column(name = IDRARL, unique = true, nullable = false)
	private long id;

	// nullable = false on the join column means a link must have both its company and its role set
	// before it is flushed.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = IDCPRL, nullable = false)
	private Company company;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = IDRURL, nullable = false)
	private Role role;

	public CompanyRoleRelationShip() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Company getCompany() {
		return company;
	}

	public void setCompany(Company company) {
		this.company = company;
	}

	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		this.role = role;
	}

	// Renders both sides, e.g. "Head office (C01) <-> Admin (ADM)".
	@Override
	public String toString() {
		return new StringBuilder().append(company).append(" <-> ").append(role).toString();
	}
}
