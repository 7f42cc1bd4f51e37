/*
 * Maps one row of the ABATROE0F link table, which ties an Operator to an Environment and
 * optionally to a CompanyRoleRelationShip, together with per-link credentials, a validity window
 * and audit columns. Rows come either from JPA, through the named queries declared on the class,
 * or from plain JDBC through create, which takes the already-built associated objects. The
 * lifecycle callbacks stamp the audit dates, so callers fill only lastEditUser themselves. Because
 * @Id sits on a field, JPA reads and writes the fields directly, and JPQL must use field names
 * such as companyRoleRelationShip.
 */
package it.smi.authentication.entity;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = EnvironmentOperatorRole.TABLE)
@NamedQueries({ //
		@NamedQuery(name = "usernamesByOperatorName", query = "select e from EnvironmentOperatorRole e where e.operator.code = :name"),
		// The rows whose id is in the :ids collection.
		@NamedQuery(name = Queries.ERORS_BY_IDS, query = "select e from EnvironmentOperatorRole e where e.id in (:ids)"),
		// The next two need the :environment and :operator parameters.
		@NamedQuery(name = Queries.ERORS_GET_ROLES_BY_ENVIRONMENT_AND_OPERATOR, query = "select e.companyRoleRelationShip.role from EnvironmentOperatorRole e where e.environment = :environment and e.operator = :operator"),
		@NamedQuery(name = Queries.ERORS_GET_ERORS_BY_ENVIRONMENT_AND_OPERATOR, query = "select e from EnvironmentOperatorRole e where e.environment = :environment and e.operator = :operator")
})
public class EnvironmentOperatorRole implements Serializable {

	//
	// Tabella di collegamento ambiente-operatore-ruolo-azienda
	//

	public static final String TABLE = "ABATROE0F";

	// Column names are kept as constants so the mapping annotations and the JDBC reads in create
	// share one spelling; renaming a column means changing only the value here.
	public static final String DTFILR = "DTFILR";
	public static final String DTINLR = "DTINLR";
	public static final String PWRDLR = "PWRDLR";
	public static final String USERLR = "USERLR";
	public static final String PROMLR = "PROMLR";
	public static final String DTMNLR = "DTMNLR";
	public static final String DT01LR = "DT01LR";
	public static final String IDENLR = "IDENLR";
	public static final String IDOPLR = "IDOPLR";
	public static final String IDLRLR = "IDLRLR";
	public static final String IDRALR = "IDRALR";

	private static final long serialVersionUID = -7536883941293034644L;

	// Hibernate's increment strategy takes the highest IDLRLR already stored and counts up from it
	// in memory.
	@Id
	@GenericGenerator(name = "inc_gen", strategy = "increment")
	@GeneratedValue(generator = "inc_gen")
	@Column(name = IDLRLR, unique = true, nullable = false)
	private long id;

	// Lazy to-one associations may be Hibernate proxies, so reading anything but the id needs an
	// open session.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = IDOPLR, nullable = false)
	private Operator operator;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = IDENLR, nullable = false)
	private Environment environment;

	// Unlike operator and environment, this join column is nullable, so a link may exist without a
	// company role, and callers must allow null here.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = IDRALR)
	private CompanyRoleRelationShip companyRoleRelationShip;

	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	@Column(name = DT01LR, length = 26)
	private Date insertDate;
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	@Column(name = DTMNLR, length = 26)
	private Date lastEditDate;
	@Column(name = PROMLR, length = 10)
	private String lastEditUser;

	@Column(name = USERLR, nullable = true, length = 10)
	private String userName;

	// Length 136 bounds the stored value; containsPassword treats both null and an empty string as
	// no password.
	@Column(name = PWRDLR, length = 136)
	private String password;

	// fromDate and toDate bound the link's validity; nothing in this class checks them, so any
	// date filter happens in the caller.
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	@Column(name = DTINLR, length = 26)
	private Date fromDate;

	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	@Column(name = DTFILR, length = 26)
	private Date toDate;

	public EnvironmentOperatorRole() {
	}

	// Runs just before the first insert and overwrites any insertDate passed to the full
	// constructor.
	@PrePersist
	public void beforeInsertTrigger() {
		this.insertDate = new Date();
	}

	// Runs only on updates, so a freshly inserted row keeps lastEditDate null until its first
	// change; lastEditUser is never set here and must be filled by the caller.
	@PreUpdate
	public void beforeUpdateTrigger() {
		this.lastEditDate = new Date();
	}

	// Leaves the audit fields, password and validity dates null.
	public EnvironmentOperatorRole(long id, Operator operator, Environment environment, CompanyRoleRelationShip companyRoleRelationShip, String userName) {
		this.id = id;
		this.operator = operator;
		this.environment = environment;
		this.companyRoleRelationShip = companyRoleRelationShip;
		this.userName = userName;
	}

	public EnvironmentOperatorRole(long id, Operator operator, Environment environment, CompanyRoleRelationShip companyRoleRelationShip, Date insertDate,
			Date lastEditDate, String lastEditUser, String userName, String password, Date fromDate, Date toDate) {
		this.id = id;
		this.operator = operator;
		this.environment = environment;
		this.companyRoleRelationShip = companyRoleRelationShip;
		this.insertDate = insertDate;
		this.lastEditDate = lastEditDate;
		this.lastEditUser = lastEditUser;
		this.userName = userName;
		this.password = password;
		this.fromDate = fromDate;
		this.toDate = toDate;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Operator getOperator() {
		return operator;
	}

	public void setOperator(Operator operator) {
		this.operator = operator;
	}

	public Environment getEnvironment() {
		return environment;
	}

	public void setEnvironment(Environment environment) {
		this.environment = environment;
	}

	public Date getInsertDate() {
		return insertDate;
	}

	public void setInsertDate(Date insertDate) {
		this.insertDate = insertDate;
	}

	public Date getLastEditDate() {
		return lastEditDate;
	}

	public void setLastEditDate(Date lastEditDate) {
		this.lastEditDate = lastEditDate;
	}

	public String getLastEditUser() {
		return lastEditUser;
	}

	public void setLastEditUser(String lastEditUser) {
		this.lastEditUser = lastEditUser;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	// Exposes the companyRoleRelationShip field under a shorter property name; with field access
	// JPA ignores this getter, so renaming it does not change the mapping.
	public CompanyRoleRelationShip getCompanyRole() {
		return companyRoleRelationShip;
	}

	public void setCompanyRole(CompanyRoleRelationShip companyRoleRelationShip) {
		this.companyRoleRelationShip = companyRoleRelationShip;
	}

	// Builds from a JDBC row that must contain the IDLRLR, USERLR, PWRDLR, DTINLR and DTFILR
	// columns; the audit fields stay null. getTimestamp keeps the time of day in DTINLR and DTFILR.
	public static EnvironmentOperatorRole create(ResultSet rs, Operator operator, Environment environment, CompanyRoleRelationShip companyRoleRelationShip)
			throws SQLException {
		return new EnvironmentOperatorRole(rs.getLong(IDLRLR), operator, environment, companyRoleRelationShip, null, null, null, rs.getString(USERLR),
				rs.getString(PWRDLR), rs.getTimestamp(DTINLR), rs.getTimestamp(DTFILR));
	}

	// Needs environment and operator non-null; a missing company role prints as "null". On a
	// detached instance the lazy associations must already be loaded.
	@Override
	public String toString() {
		return new StringBuilder("[").append(this.environment.toString()).append(" <-> ").append(this.operator.toString()).append(" <-> ")
				.append(this.companyRoleRelationShip).append("]").toString();
	}

	// True only when a password is set and not empty: null and "" give false, while a single space
	// gives true because nothing is trimmed.
	public boolean containsPassword() {
		return this.getPassword() != null && !this.getPassword().equals("");
	}

}
