/*
 * Maps a row of the ABATROLE0F role table, identified by a generated IDRURU and a unique CDRURU
 * code that ROLE_BY_CODE looks up. Instances come from JPA or from JDBC rows through create, which
 * reads every column, or createShort, which reads only id, code and description. Lifecycle
 * callbacks stamp the audit dates, and the inverse companyRoleRelationShips list links a role to
 * its company assignments.
 */
package it.smi.authentication.entity;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = Role.TABLE, uniqueConstraints = { @UniqueConstraint(columnNames = { Role.CDRURU }) })
@NamedQueries({ //
		// Because CDRURU is unique, this query yields at most one role for a given :code.
		@NamedQuery(name = Queries.ROLE_BY_CODE, query = "select ro from Role ro where ro.code = :code") })
public class Role implements Serializable, Cloneable {

	public static final String TABLE = "ABATROLE0F";

	public static final String DSRURU = "DSRURU";
	public static final String DTFIRU = "DTFIRU";
	public static final String DTINRU = "DTINRU";
	public static final String CDRURU = "CDRURU";
	public static final String PROMRU = "PROMRU";
	public static final String DTMNRU = "DTMNRU";
	public static final String DT01RU = "DT01RU";
	public static final String IDRURU = "IDRURU";

	private static final long serialVersionUID = -6117708654115067433L;

	// Hibernate's increment strategy takes the highest stored IDRURU and counts up from it in
	// memory.
	@Id
	@GenericGenerator(name = "inc_gen", strategy = "increment")
	@GeneratedValue(generator = "inc_gen")
	@javax.persistence.Column(name = IDRURU, unique = true, nullable = false)
	private long id;

	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	@javax.persistence.Column(name = DT01RU, length = 26)
	private Date insertDate;

	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	@javax.persistence.Column(name = DTMNRU, length = 26)
	private Date lastEditDate;

	@javax.persistence.Column(name = PROMRU, length = 10)
	private String lastEditUser;

	// Non-null and unique both here and in the table-level constraint; toString shows it in
	// parentheses.
	@javax.persistence.Column(name = CDRURU, unique = true, nullable = false, length = 75)
	private String code;

	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	@javax.persistence.Column(name = DTINRU, length = 26)
	private Date fromDate;

	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	@javax.persistence.Column(name = DTFIRU, length = 26)
	private Date toDate;

	@javax.persistence.Column(name = DSRURU, length = 60)
	private String description;

	// Inverse side: the role property of CompanyRoleRelationShip owns the link, so adding to this
	// list alone writes nothing to the database.
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "role")
	private List<CompanyRoleRelationShip> companyRoleRelationShips = new ArrayList<>();

	public Role() {
	}

	@PrePersist
	public void beforeInsertTrigger() {
		this.insertDate = new Date();
	}

	@PreUpdate
	public void beforeUpdateTrigger() {
		this.lastEditDate = new Date();
	}

	// Keeps the empty list from the field initializer, like the no-argument constructor.
	public Role(long id) {
		this.id = id;
	}

	public Role(long id, String code, Date insertDate, Date lastEditDate, String lastEditUser, Date fromDate, Date toDate, String description) {
		this.id = id;
		this.code = code;
		this.insertDate = insertDate;
		this.lastEditDate = lastEditDate;
		this.lastEditUser = lastEditUser;
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.description = description;
		// Rows built by this constructor, and so by create and createShort, carry a null list
		// instead of an empty one, so callers must check for null before iterating.
		this.companyRoleRelationShips = null;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<CompanyRoleRelationShip> getCompanyRoleRelationShips() {
		return companyRoleRelationShips;
	}

	public void setCompanyRoleRelationShips(List<CompanyRoleRelationShip> companyRoleRelationShips) {
		this.companyRoleRelationShips = companyRoleRelationShips;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public Role clone() throws CloneNotSupportedException {
		return (Role) super.clone();
	}

	// getTimestamp keeps the time of day in the timestamp columns.
	public static Role create(ResultSet rs) throws SQLException {
		return new Role(rs.getLong(Role.IDRURU), rs.getString(Role.CDRURU), rs.getTimestamp(Role.DT01RU), rs.getTimestamp(Role.DTMNRU), rs.getString(Role.PROMRU),
				rs.getTimestamp(Role.DTINRU), rs.getTimestamp(Role.DTFIRU), rs.getString(Role.DSRURU));
	}

	// Needs only the IDRURU, CDRURU and DSRURU columns; the audit and validity fields stay null.
	public static Role createShort(ResultSet rs) throws SQLException {
		return new Role(rs.getLong(Role.IDRURU), rs.getString(Role.CDRURU), null, null, null, null, null, rs.getString(Role.DSRURU));

	}

	@Override
	public String toString() {
		// String.valueOf prints a missing description as "null"; a role with description Admin and
		// code ADM prints as "Admin (ADM)".
		return new StringBuilder(String.valueOf(this.description)).append(" (").append(this.code).append(")").toString();
	}

}
