package it.smi.authentication.entity;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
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
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.GenericGenerator;

/**
 * COMPANY_BY_CODE needs the :code parameter. With the unique constraint on CDCPNY it matches at
 * most one row.
 */
@Entity
@Table(name = Company.TABLE,
    uniqueConstraints = @UniqueConstraint(columnNames = { Company.CDCPNY }))
@NamedQueries(value = { 
    @NamedQuery(name = Queries.COMPANY_GET_ALL_COMPANIES, query = "select cp from Company cp"),
    @NamedQuery(name = Queries.COMPANY_BY_CODE, query = "select cp from Company cp where cp.code = :code")
})
public class Company implements Serializable {

	private static final long serialVersionUID = -4608523416306694429L;

	public static final String TABLE = "ABATCPNY0F";
	public static final String DSCPNY = "DSCPNY"; // company name
	public static final String CDCPNY = "CDCPNY"; // company code
	public static final String PROMNY = "PROMNY"; // last editing user
	public static final String DTMNNY = "DTMNNY"; // date last editing
	public static final String DT01NY = "DT01NY"; // insert date
	public static final String IDCPNY = "IDCPNY"; // company id
	
	// Same increment strategy as Application: the next id is the highest stored one plus one,
	// counted by Hibernate.
	@Id
	@GenericGenerator(name = "inc_gen", strategy = "increment")
	@GeneratedValue(generator = "inc_gen")
	@Column(name = IDCPNY, unique = true, nullable = false)
	private long id;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = DT01NY, nullable = true, length = 26)
	private Date insertDate;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = DTMNNY, nullable = true, length = 26)
	private Date lastEditDate;

	@Column(name = PROMNY, nullable = true, length = 10)
	private String lastEditUser;

	@Column(name = CDCPNY, unique = false, nullable = false, length = 10)
	private String code;

	@Column(name = DSCPNY, nullable = true, length = 80)
	private String description;

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "company")
	private Set<Environment> environments = new HashSet<Environment>(0);

	// Inverse sides keyed by the company field of Environment and of CompanyRoleRelationShip;
	// changing these sets alone writes nothing.
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "company")
	private Set<CompanyRoleRelationShip> companyRoles = new HashSet<CompanyRoleRelationShip>(0);

	public Company() {
	}

	// Sets only the key. The other fields stay null and both collections stay empty sets.
	public Company(long id) {
	    this.id = id;
	}

    // Runs on every persist and replaces any insert date set beforehand.
    @PrePersist
    public void beforeInsertTrigger() {
        this.insertDate = new Date();
    }

    // Runs only on a flushed update, so a freshly inserted row has a null last edit date.
    @PreUpdate
    public void beforeUpdateTrigger() {
        this.lastEditDate = new Date();
    }

	// Sets both collections to null. Instances built here, including those from create, return
	// null from getEnvironments and getCompanyRoles, so callers must check.
	public Company(long id, Date insertDate, Date lastEditDate, String lastEditUser, String code, String description) {
		super();
		this.id = id;
		this.insertDate = insertDate;
		this.lastEditDate = lastEditDate;
		this.lastEditUser = lastEditUser;
		this.code = code;
		this.description = description;
		this.environments = null;
		this.companyRoles = null;
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @return the insertDate
	 */
	public Date getInsertDate() {
		return insertDate;
	}

	/**
	 * @param insertDate
	 *            the insertDate to set
	 */
	public void setInsertDate(Date insertDate) {
		this.insertDate = insertDate;
	}

	/**
	 * @return the lastEditDate
	 */
	public Date getLastEditDate() {
		return lastEditDate;
	}

	/**
	 * @param lastEditDate
	 *            the lastEditDate to set
	 */
	public void setLastEditDate(Date lastEditDate) {
		this.lastEditDate = lastEditDate;
	}

	/**
	 * @return the lastEditUser
	 */
	public String getLastEditUser() {
		return lastEditUser;
	}

	/**
	 * @param lastEditUser
	 *            the lastEditUser to set
	 */
	public void setLastEditUser(String lastEditUser) {
		this.lastEditUser = lastEditUser;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the environments
	 */
	public Set<Environment> getEnvironments() {
		return environments;
	}

	/**
	 * @param environments
	 *            the environments to set
	 */
	public void setEnvironments(Set<Environment> environments) {
		this.environments = environments;
	}

	/**
	 * @return the companyRoles
	 */
	public Set<CompanyRoleRelationShip> getCompanyRoles() {
		return companyRoles;
	}

	/**
	 * @param companyRoles
	 *            the companyRoles to set
	 */
	public void setCompanyRoles(Set<CompanyRoleRelationShip> companyRoles) {
		this.companyRoles = companyRoles;
	}

	// Reads the row the cursor currently points at, by column name, so the query must select these
	// column names. Dates are read with getTimestamp, keeping their time of day. The collections end
	// up null, as with the constructor it calls.
	public static Company create(ResultSet rs) throws SQLException {
		return new Company(rs.getLong(IDCPNY), rs.getTimestamp(DT01NY), rs.getTimestamp(DTMNNY), rs.getString(PROMNY),
				rs.getString(CDCPNY), rs.getString(DSCPNY));
	}

	// Renders "description (code)", e.g. "Head office (C01)"; a null description prints as "null".
	@Override
	public String toString() {
	    return new StringBuilder().append(description).append(" (").append(code).append(")").toString();
	}
}
