/*
 * Maps operator rows of table ABATOPER0F: a generated id, a code of up to 10 characters and an
 * optional description of up to 80. The code is unique through both the column and the table
 * constraint, so a second operator with an existing code fails when it is flushed. The three named
 * queries list every operator, find one by id, and find one by code. OPERATOR_BY_NAME binds its
 * :name parameter to that code.
 */
package it.smi.authentication.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.GenericGenerator;

/**
 * OPERATOR_BY_ID needs the :id parameter, OPERATOR_BY_NAME the :name parameter, bound to the
 * operator's code.
 */
@Entity
@Table(name = Operator.TABLE, uniqueConstraints = { @UniqueConstraint(columnNames = { Operator.CDOPOP }) })
@NamedQueries({ //
		// The query has no parameter and no ordering, so callers get the operators in whatever
		// order the database returns.
		@NamedQuery(name = Queries.OPERATOR_GET_ALL_OPERATORS, query = "select op from Operator op"),
		@NamedQuery(name = Queries.OPERATOR_BY_ID, query = "select op from Operator op where op.id = :id"),
		@NamedQuery(name = Queries.OPERATOR_BY_NAME, query = "select op from Operator op where op.code = :name") })
public class Operator implements Serializable {

	public static final String TABLE = "ABATOPER0F";

	public static final String IDOPOP = "IDOPOP"; // operator id
	public static final String CDOPOP = "CDOPOP"; // operator code
	public static final String DSOPOP = "DSOPOP"; // operator description

	private static final long serialVersionUID = 5262305371927438102L;

	// Ids come from Hibernate's increment strategy, which works from the current highest IDOPOP.
	@Id
	@GenericGenerator(name = "inc_gen", strategy = "increment")
	@GeneratedValue(generator = "inc_gen")
	@Column(name = IDOPOP, unique = true, nullable = false)
	private long id;

	// OPERATOR_BY_NAME matches on this column, so its uniqueness is what lets callers use
	// getSingleResult on that query.
	@Column(name = CDOPOP, unique = true, nullable = false, length = 10)
	private String code;

	@Column(name = DSOPOP, length = 80)
	private String description;

	public Operator() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	// Renders "description (code)"; a null description prints as "null".
	@Override
	public String toString() {
		return new StringBuilder().append(description).append(" (").append(code).append(")").toString();
	}
}
