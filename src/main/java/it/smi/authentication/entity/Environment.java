/*
 * Maps one row of table ABATENVS0F to an environment that belongs to one company and one
 * application, through the non-null join columns IDCPEV and IDAPEV. Each row carries two parallel
 * groups of connection settings: the main ones and a metadata group whose columns start with M.
 * Hibernate assigns the id and stamps the insert and edit dates through the lifecycle callbacks.
 * createShort builds a partial instance from a JDBC row whose company and application the caller
 * has already resolved. The colour is held as one integer that packs three components in decimal
 * groups of three digits; getColorValues splits it and mergeColorValues builds it.
 */
package it.smi.authentication.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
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

@Entity
@Table(name = Environment.TABLE,
       uniqueConstraints = @UniqueConstraint(columnNames = { Environment.CDEVEV }))
@NamedQueries(value = { 
    @NamedQuery(name = Queries.ENVIRONMENT_GET_ENVIRONMENT_BY_CODE, query = "select env from Environment env where env.code = :code")
})
public class Environment implements Serializable {

    // Column names for the metadata connection group; each M-prefixed name pairs with a main-group
    // column below, for example MDRVEV with DRVNEV and MPWDEV with PWDFEV.
    public static final String MDILEV = "MDILEV";
    public static final String MCNNEV = "MCNNEV";
    public static final String MDFLEV = "MDFLEV";
    public static final String MEXTEV = "MEXTEV";
    public static final String MUSREV = "MUSREV";
    public static final String MPWDEV = "MPWDEV";
    public static final String MDRVEV = "MDRVEV";
    
    // Column names used both by the mappings below and by createShort, which reads the row by
    // these exact names, so a renamed column must also change in whatever query feeds createShort.
    public static final String PWDFEV = "PWDFEV";
    public static final String USRDEV = "USRDEV";
    public static final String EXTREV = "EXTREV";
    public static final String DFLIEV = "DFLIEV";
    public static final String CNNSEV = "CNNSEV";
    public static final String DIALEV = "DIALEV";
    public static final String DRVNEV = "DRVNEV";
    public static final String DSEVEV = "DSEVEV";
    public static final String PROMEV = "PROMEV";
    public static final String DTMNEV = "DTMNEV";
    public static final String DT01EV = "DT01EV";
    public static final String IDAPEV = "IDAPEV";
    public static final String IDCPEV = "IDCPEV";
    public static final String IDENEV = "IDENEV";
    public static final String CDEVEV = "CDEVEV";
    public static final String ECOLEV = "ECOLEV";
    public static final String SPECEV = "SPECEV";
    public final static String TABLE = "ABATENVS0F";
    
	private static final long serialVersionUID = 2010247734667145006L;

	// Assigned by Hibernate's increment generator, which hands out one more than the highest id it
	// has read from the table.
	@Id
	@GenericGenerator(name = "inc_gen", strategy = "increment")
	@GeneratedValue(generator = "inc_gen")
	@Column(name = IDENEV, unique = true, nullable = false)
	private long id;
	
    // Owning side of Company.environments: this reference, written to IDCPEV, is what persists the
    // link, and it must be non-null before insert. It is loaded lazily, so reading it outside an
    // open session can fail.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = IDCPEV, unique = false, nullable = false)
	private Company company;
	
    // Owning side of Application.environments, written to IDAPEV, with the same non-null and
    // lazy-loading rules as company.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = IDAPEV, unique = false, nullable = false)
	private Application application;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = DT01EV, nullable = true, length = 26)
	private Date insertDate;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = DTMNEV, nullable = true, length = 26)
	private Date lastEditDate;

	@Column(name = PROMEV, nullable = true, length = 10)
	private String lastEditUser;

	// Unique across all environments by the table constraint, which is what lets the by-code named
	// query return at most one row.
	@Column(name = CDEVEV, unique = false, nullable = false, length = 10)
	private String code;

	@Column(name = DSEVEV, nullable = true, length = 80)
	private String description;
	
    @Column(name = DRVNEV, nullable = true, length = 100)
    private String driverName;
   
    @Column(name = DIALEV, nullable = true, length = 100)
    private String dialect;
   
    @Column(name = CNNSEV, nullable = true, length = 1024)
    private String connectionString;

    @Column(name = DFLIEV, nullable = true, length = 128)
    private String defaultSchema;

    @Column(name = EXTREV, nullable = true, length = 1024)
    private String extraProperties;
    
    @Column(name = USRDEV, nullable = true, length = 10)
    private String userName;
    
    @Column(name = PWDFEV, nullable = true, length = 136)
    private String password;
    
    // Metadata group: a second, independent set of driver, dialect, connection string, schema,
    // extra properties and credentials, mapped the same way as the main settings above.
    @Column(name = MDRVEV, nullable = true, length = 100)
    private String metadataDriverName;
   
    @Column(name = MDILEV, nullable = true, length = 100)
    private String metadataDialect;
   
    @Column(name = MCNNEV, nullable = true, length = 1024)
    private String metadataConnectionString;

    @Column(name = MDFLEV, nullable = true, length = 128)
    private String metadataDefaultSchema;

    @Column(name = MEXTEV, nullable = true, length = 1024)
    private String metadataExtraProperties;

    @Column(name = MUSREV, nullable = true, length = 10)
    private String metadataUserName;
    
    @Column(name = MPWDEV, nullable = true, length = 136)
    private String metadataPassword;

    // Packed colour: red times one million, plus green times one thousand, plus blue, so 255, 128,
    // 64 is stored as 255128064; null makes getColorValues return null.
    @Column(name = ECOLEV, nullable = true, length = 32)
    private Integer environmentColor;

    // Filled only through the setter or by JPA loading; neither constructor nor createShort sets
    // it.
    @Column(name = SPECEV, nullable = true, length = 1)
    private String specialization;
    
    // Inverse side, mapped by the environment field of EnvironmentOperatorRole, so membership is
    // persisted from that side. createShort sets this list to null rather than leaving it empty.
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "environment")
    private List<EnvironmentOperatorRole> environmentOperatorRelationships = new ArrayList<EnvironmentOperatorRole>();

    public Environment() {
    }

    // Runs before the first insert and overwrites any insert date passed to the full constructor.
    @PrePersist
    public void beforeInsertTrigger() {
        this.insertDate = new Date();
    }

    // Runs only when Hibernate flushes a change to a managed instance; lastEditUser is left for
    // the caller to set.
    @PreUpdate
    public void beforeUpdateTrigger() {
        this.lastEditDate = new Date();
    }

	// Minimal constructor: everything except the id, the two parents and the code stays null, and
	// the relationship list keeps its empty initial value.
	public Environment(long id, Company company, Application application, String code) {
		super();
		this.id = id;
		this.company = company;
		this.application = application;
		this.code = code;
	}

	// Full constructor, used by createShort. defaultSchema, extraProperties, the metadata default
	// schema, the metadata extra properties and specialization have no parameter and stay null.
	// The colour arrives as an Object so that any Number, such as a BigDecimal from a JDBC row,
	// can be passed; a non-Number throws ClassCastException.
	public Environment(long id, Company company, Application application, Date insertDate, Date lastEditDate,
			String lastEditUser, String code, String description, String driverName, String dialect,
			String connectionString, String userName, String password, String metadataDriverName,
			String metadataDialect, String metadataConnectionString, String metadataUserName, String metadataPassword,
			Object environmentColor, List<EnvironmentOperatorRole> environmentOperatorRelationships) {
		super();
		this.id = id;
		this.company = company;
		this.application = application;
		this.insertDate = insertDate;
		this.lastEditDate = lastEditDate;
		this.lastEditUser = lastEditUser;
		this.code = code;
		this.description = description;
		this.driverName = driverName;
		this.dialect = dialect;
		this.connectionString = connectionString;
		this.userName = userName;
		this.password = password;
		this.metadataDriverName = metadataDriverName;
		this.metadataDialect = metadataDialect;
		this.metadataConnectionString = metadataConnectionString;
		this.metadataUserName = metadataUserName;
		this.metadataPassword = metadataPassword;
		// intValue truncates toward zero, so a BigDecimal of 255128064.7 becomes 255128064; a
		// value beyond int range keeps only its low 32 bits.
		this.environmentColor = environmentColor == null ? null : ((Number) environmentColor).intValue();
		this.environmentOperatorRelationships = environmentOperatorRelationships;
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
     * @return the company
     */
    public Company getCompany() {
        return company;
    }

    /**
     * @param company the company to set
     */
    public void setCompany(Company company) {
        this.company = company;
    }

    /**
     * @return the application
     */
    public Application getApplication() {
        return application;
    }

    /**
     * @param application the application to set
     */
    public void setApplication(Application application) {
        this.application = application;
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
     * @return the driverName
     */
    public String getDriverName() {
        return driverName;
    }

    /**
     * @param driverName the driverName to set
     */
    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    /**
     * @return the dialect
     */
    public String getDialect() {
        return dialect;
    }

    /**
     * @param dialect the dialect to set
     */
    public void setDialect(String dialect) {
        this.dialect = dialect;
    }

    /**
     * @return the connectionString
     */
    public String getConnectionString() {
        return connectionString;
    }

    /**
     * @param connectionString the connectionString to set
     */
    public void setConnectionString(String connectionString) {
        this.connectionString = connectionString;
    }

    /**
     * @return the userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @return the metadataDriverName
     */
    public String getMetadataDriverName() {
        return metadataDriverName;
    }

    /**
     * @param metadataDriverName the metadataDriverName to set
     */
    public void setMetadataDriverName(String metadataDriverName) {
        this.metadataDriverName = metadataDriverName;
    }

    /**
     * @return the metadataDialect
     */
    public String getMetadataDialect() {
        return metadataDialect;
    }

    /**
     * @param metadataDialect the metadataDialect to set
     */
    public void setMetadataDialect(String metadataDialect) {
        this.metadataDialect = metadataDialect;
    }

    /**
     * @return the metadataConnectionString
     */
    public String getMetadataConnectionString() {
        return metadataConnectionString;
    }

    /**
     * @param metadataConnectionString the metadataConnectionString to set
     */
    public void setMetadataConnectionString(String metadataConnectionString) {
        this.metadataConnectionString = metadataConnectionString;
    }

    /**
     * @return the defaultSchema
     */
    public String getDefaultSchema() {
        return defaultSchema;
    }

    /**
     * @param defaultSchema the defaultSchema to set
     */
    public void setDefaultSchema(String defaultSchema) {
        this.defaultSchema = defaultSchema;
    }

    /**
     * @return the extraProperties
     */
    public String getExtraProperties() {
        return extraProperties;
    }

    /**
     * @param extraProperties the extraProperties to set
     */
    public void setExtraProperties(String extraProperties) {
        this.extraProperties = extraProperties;
    }

    /**
     * @return the metadataDefaultSchema
     */
    public String getMetadataDefaultSchema() {
        return metadataDefaultSchema;
    }

    /**
     * @param metadataDefaultSchema the metadataDefaultSchema to set
     */
    public void setMetadataDefaultSchema(String metadataDefaultSchema) {
        this.metadataDefaultSchema = metadataDefaultSchema;
    }

    /**
     * @return the metadataExtraProperties
     */
    public String getMetadataExtraProperties() {
        return metadataExtraProperties;
    }

    /**
     * @param metadataExtraProperties the metadataExtraProperties to set
     */
    public void setMetadataExtraProperties(String metadataExtraProperties) {
        this.metadataExtraProperties = metadataExtraProperties;
    }

    /**
     * @return the metadataUserName
     */
    public String getMetadataUserName() {
        return metadataUserName;
    }

    /**
     * @param metadataUserName the metadataUserName to set
     */
    public void setMetadataUserName(String metadataUserName) {
        this.metadataUserName = metadataUserName;
    }

    /**
     * @return the metadataPassword
     */
    public String getMetadataPassword() {
        return metadataPassword;
    }

    /**
     * @param metadataPassword the metadataPassword to set
     */
    public void setMetadataPassword(String metadataPassword) {
        this.metadataPassword = metadataPassword;
    }

    /**
     * @return the environmentColor
     */
    public Integer getEnvironmentColor() {
        return environmentColor;
    }

    /**
     * @param environmentBigDecimalColor the environmentColor to set
     */
    public void setEnvironmentColor(BigDecimal environmentBigDecimalColor) {
        // Accepts a BigDecimal, converted as in the full constructor; null clears the colour.
        // Because the mapping annotations sit on fields, JPA reads and writes the field directly
        // and bypasses this setter and the getter.
        this.environmentColor = environmentBigDecimalColor == null ? null : environmentBigDecimalColor.intValue();
    }

    /**
     * @return the specialization
     */
    public String getSpecialization() {
        return specialization;
    }

    /**
     * @param specialization the specialization to set
     */
    public void setSpecialization(String specialization) {
        this.specialization = specialization;
    }

    /**
     * @return the environmentOperatorRelationships
     */
    public List<EnvironmentOperatorRole> getEnvironmentOperatorRelationships() {
        return environmentOperatorRelationships;
    }

    /**
     * @param environmentOperatorRelationships the environmentOperatorRelationships to set
     */
    public void setEnvironmentOperatorRelationships(List<EnvironmentOperatorRole> environmentOperatorRelationships) {
        this.environmentOperatorRelationships = environmentOperatorRelationships;
    }

    // Reads from the current row, by column name, only the id, code, description and the main
    // connection settings (driver, dialect, connection string, user and password). The dates, edit
    // user, whole metadata group, colour and relationship list are null. The parents are passed in
    // rather than read, so the row need not contain IDCPEV or IDAPEV.
    public static Environment createShort(ResultSet rs, Company company, Application application) throws SQLException {
        return new Environment(rs.getLong(IDENEV), company, application, null, null, null, rs.getString(CDEVEV),
                rs.getString(DSEVEV), rs.getString(DRVNEV), rs.getString(DIALEV), rs.getString(CNNSEV),
                rs.getString(USRDEV), rs.getString(PWDFEV), null, null, null, null, null, null, null);
    }
    
    // Splits a packed colour into red, green and blue at indexes 0, 1 and 2; null gives null. For
    // 255128064: red = (255128064 - 128064) / 1000000 = 255, blue = 255128064 % 1000 = 64, green =
    // (128064 - 64) / 1000 = 128. A negative input gives negative components, since Java's
    // remainder keeps the sign of the dividend.
    public static int[] getColorValues(Integer val) {
        int[] values = null;
        
        
        if (val!=null){
            values = new int[3];
            values[0] /*red*/          = (val.intValue() - val.intValue() % 1000000) / 1000000;
            values[2] /*blue*/         =  val.intValue() %1000;
            // Middle three digits: the remainder by one million drops red, subtracting the
            // remainder by one thousand drops blue, and the division leaves green.
            values[1] /*green*/        = (val.intValue() % 1000000 - val.intValue() % 1000) / 1000;
        }
        
        return values;
    }

    // Inverse of getColorValues, e.g. (255, 128, 64) gives 255128064. Components are not
    // range-checked: a green of 1000 adds one million and so raises red by one, and a red of 2148
    // or more overflows int.
    public static int mergeColorValues(int red, int green, int blue){
       return red * 1000000 + green * 1000 + blue;
    }

	// Formats as the description followed by the code in parentheses, e.g. Production (PRD); a
	// null description prints as null.
	@Override
	public String toString() {
	    return new StringBuilder().append(description).append(" (").append(code).append(")").toString();
	}
}
