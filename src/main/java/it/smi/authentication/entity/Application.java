/*
 * Maps one row of table ABATAPPS0F to an application record identified by a generated id and by a
 * code that the table keeps unique. Hibernate fills in the id and the two audit timestamps through
 * the generator and the lifecycle callbacks, so callers set only the code, the description and the
 * edit user. The environments set is the inverse end of the link whose foreign key column lives on
 * Environment, and it is loaded lazily on first access.
 */
package it.smi.authentication.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(
    name = Application.TABLE,
    uniqueConstraints = @UniqueConstraint(columnNames = {Application.CDAPAP}))
public class Application implements Serializable{

	private static final long serialVersionUID = 3797936667365407774L;

	public static final String TABLE = "ABATAPPS0F";
	public static final String DT01AP = "DT01AP"; // insert date
	public static final String DTMNAP = "DTMNAP"; // last edit date
	public static final String PROMAP = "PROMAP"; // last edit user
	public static final String IDAPAP = "IDAPAP"; // application ID
	public static final String CDAPAP = "CDAPAP"; // application code
	public static final String DESCAP = "DESCAP"; // application descr.


	// Assigned by Hibernate's increment generator, which hands out one more than the highest id it
	// has read from the table.
	@Id
	@GenericGenerator(name="app_inc_gen" , strategy="increment")
	@GeneratedValue(generator="app_inc_gen")
	@Column(name = IDAPAP, unique = false, nullable = false)
	private long id;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = DT01AP, nullable = true, length=26)
	private Date insertDate;
	
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = DTMNAP, nullable = true, length=26)
	private Date lastEditDate;
	
	@Column(name = PROMAP, nullable = true, length=10)
	private String lastEditUser;
	
	// The column itself is marked non-unique, but the table-level constraint above makes each code
	// unique, so inserting a duplicate fails in the database.
	@Column(name = CDAPAP, unique = false, nullable = false, length=16)
	private String code;
	
	@Column(name = DESCAP, nullable = true, length=80)
	private String description;

	// Inverse side, mapped by the application field of Environment: adding to this set alone
	// writes nothing, because the IDAPEV column on each Environment decides membership. It starts
	// empty, so the getter returns a non-null set until a null is passed in.
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "application")
	private Set<Environment> environments = new HashSet<Environment>(0);

	public Application() {
	}
	// Runs just before the first insert and overwrites any insert date given through a constructor
	// or setter.
	@PrePersist
	public void beforeInsertTrigger()
	{
		this.insertDate=new Date();
	}
	// Runs only when Hibernate flushes a change to a managed instance; it stamps the date but
	// leaves lastEditUser for the caller to set.
	@PreUpdate
	public void beforeUpdateTrigger()
	{
		this.lastEditDate=new Date();
	}
	
	
	
	public Application(long id, String code) {
		super();
		this.id = id;
		this.code = code;
	}

	public Application(long id, Date insertDate, Date lastEditDate,
			String lastEditUser, String code, String description,
			Set<Environment> environments) {
		super();
		this.id = id;
		this.insertDate = insertDate;
		this.lastEditDate = lastEditDate;
		this.lastEditUser = lastEditUser;
		this.code = code;
		this.description = description;
		this.environments = environments;
	}
	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}
	/**
	 * @param id the id to set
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
	 * @param insertDate the insertDate to set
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
	 * @param lastEditDate the lastEditDate to set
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
	 * @param lastEditUser the lastEditUser to set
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
	 * @param code the code to set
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
	 * @param description the description to set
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
	 * @param environments the environments to set
	 */
	public void setEnvironments(Set<Environment> environments) {
		this.environments = environments;
	}
}
