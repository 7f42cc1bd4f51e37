/*
 * Maps the ABATOPER1F row holding an operator's own password, sharing its primary key with the
 * Operator through a one-to-one primary-key join. Mapping annotations sit on the getters, so JPA
 * reads and writes through the accessors, and any getter-like method that is not a column needs
 * @Transient. The lifecycle callbacks stamp audit dates, and isPasswordExpired combines the stored
 * expiry flag with the configured validity period.
 */
package it.smi.authentication.entity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.Transient;

@Entity
@Table(name = OperatorPassword.TABLE)
public class OperatorPassword implements Serializable {

	public static final String TABLE = "ABATOPER1F";

	public static final String DT01OP1 = "DT01OP1";
	public static final String DTMNOP1 = "DTMNOP1";
	public static final String PROMOP1 = "PROMOP1";
	public static final String CDOPOP1 = "CDOPOP1";
	public static final String DTFIOP1 = "DTFIOP1";
	public static final String GGPSOP1 = "GGPSOP1";
	public static final String PWRDOP1 = "PWRDOP1";
	public static final String PWRSOP1 = "PWRSOP1";

	private static final long serialVersionUID = 2211827169878434164L;

	/**
	 * The id has no generator; it must equal the operator's id and be set through setId before
	 * persisting, since neither constructor sets it.
	 */
	private long id;
	private Operator operator;

	private Date insertDate;
	private Date lastEditDate;
	private String lastEditUser;
	private Date lastPasswordChangeDate;
	private Integer durationDays;
	private String password;
	private String expired;

	public OperatorPassword() {
	}

	@PrePersist
	public void beforeInsertTrigger() {
		this.insertDate = new Date();
	}

	@PreUpdate
	public void beforeUpdateTrigger() {
		this.lastEditDate = new Date();
	}

	public OperatorPassword(Operator operator) {
		this.operator = operator;
	}

	public OperatorPassword(Operator operator, Date insertDate, Date lastEditDate, String lastEditUser, Date lastPasswordChangeDate, Integer durationDays,
			String password, String expired) {
		this.operator = operator;
		this.insertDate = insertDate;
		this.lastEditDate = lastEditDate;
		this.lastEditUser = lastEditUser;
		this.lastPasswordChangeDate = lastPasswordChangeDate;
		this.durationDays = durationDays;
		this.password = password;
		this.expired = expired;
	}

	@Id
	@javax.persistence.Column(name = OperatorPassword.CDOPOP1, unique = true, nullable = false)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * CascadeType.ALL makes every entity operation on this row, removal included, apply to the
	 * linked Operator as well, so deleting a password row also deletes its operator.
	 */
	@OneToOne(fetch = FetchType.LAZY, cascade = { CascadeType.ALL })
	@PrimaryKeyJoinColumn
	public Operator getOperator() {
		return this.operator;
	}

	public void setOperator(Operator operator) {
		this.operator = operator;
	}

	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	@Column(name = OperatorPassword.DT01OP1, length = 26)
	public Date getInsertDate() {
		return insertDate;
	}

	public void setInsertDate(Date insertDate) {
		this.insertDate = insertDate;
	}

	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	@Column(name = OperatorPassword.DTMNOP1, length = 26)
	public Date getLastEditDate() {
		return lastEditDate;
	}

	public void setLastEditDate(Date lastEditDate) {
		this.lastEditDate = lastEditDate;
	}

	@Column(name = OperatorPassword.PROMOP1, length = 10)
	public String getLastEditUser() {
		return lastEditUser;
	}

	public void setLastEditUser(String lastEditUser) {
		this.lastEditUser = lastEditUser;
	}

	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	@Column(name = OperatorPassword.DTFIOP1, length = 26)
	public Date getLastPasswordChangeDate() {
		return lastPasswordChangeDate;
	}

	public void setLastPasswordChangeDate(Date lastPasswordChangeDate) {
		this.lastPasswordChangeDate = lastPasswordChangeDate;
	}

	@Column(name = OperatorPassword.GGPSOP1)
	public Integer getDurationDays() {
		return durationDays;
	}

	public void setDurationDays(Integer durationDays) {
		this.durationDays = durationDays;
	}

	@Column(name = OperatorPassword.PWRDOP1, length = 136)
	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Length 1 holds a single flag character; isPasswordExpired reacts only to the value T.
	 */
	@Column(name = OperatorPassword.PWRSOP1, length = 1)
	public String getExpired() {
		return expired;
	}

	public void setExpired(String expired) {
		this.expired = expired;
	}

	@Transient
	public boolean isPasswordExpired() {
		// The flag is checked first: with expired equal to T the result is true whatever the dates
		// say.
		boolean result = expired != null && expired.equals("T");
		// The date check runs only with a positive duration and a known change date, so a null or
		// zero duration means the password never expires by time. Example: a change made 100 days
		// ago with a 90-day duration gives an expiry point 10 days in the past, so the comparison
		// below is negative and the result is true.
		if (!result && durationDays != null && durationDays > 0 && lastPasswordChangeDate != null) {
			Calendar nextExpDate = Calendar.getInstance();
			nextExpDate.setTime(lastPasswordChangeDate);
			nextExpDate.add(Calendar.DAY_OF_MONTH, durationDays);
			// Equality counts as expired, and the comparison uses the default time zone and the
			// full time of day, not just the date.
			result = nextExpDate.compareTo(Calendar.getInstance()) <= 0;
		}
		return result;
	}

}
