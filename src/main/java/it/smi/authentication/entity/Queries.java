/*
 * Collects the names of JPA named queries as constants so the @NamedQuery declarations and the
 * code that runs them refer to one shared string.
 */
package it.smi.authentication.entity;

public class Queries {
	// >>>> Operator
	public static final String OPERATOR_PROPERTY_GET_ALL_PROPERTIES = "getAllPropertiess";
	// <<<<

	// >>>> Environment Roles Operators
	public static final String ERORS_BY_IDS = "env_oper_role.by_ids";
	/**
	 * Used by the EnvironmentOperatorRole named queries; every value must stay unique across the
	 * persistence unit, because named-query names share one namespace.
	 */
	public static final String ERORS_GET_ROLES_BY_ENVIRONMENT_AND_OPERATOR = "getRolesByEnvironmentAndOperator";
	public static final String ERORS_GET_ERORS_BY_ENVIRONMENT_AND_OPERATOR = "getEnvironmentRoleOperatorRelationByEnvironmentOperator";
	// <<<

	// >>>> Operator
	public static final String OPERATOR_GET_ALL_OPERATORS = "getAllOperators";
	public static final String OPERATOR_BY_ID = "Operator.byId";
	public static final String OPERATOR_BY_NAME = "Operator.byName";
	// <<<<

	// >>>> Company
	public static final String COMPANY_GET_ALL_COMPANIES = "gettAllCompanies";
	public static final String COMPANY_BY_CODE = "COMPANY_BY_CODE";
	// <<<<

	// >>>> Environment
	public static final String ENVIRONMENT_GET_ENVIRONMENT_BY_CODE = "getEnvironmentByCode";
	// <<<<

	// >>>> Company Roles
	public static final String COMPANY_ROLES_GET = "CPNY_ROLES_GET";
	// <<<<

	// >>>> Roles
	public static final String ROLE_BY_CODE = "ROLE_BY_CODE";
	// <<<<
}
