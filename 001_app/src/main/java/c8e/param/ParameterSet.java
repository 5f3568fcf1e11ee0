package c8e.param;

import c8e.DriverProvider.ParameterNode;
import c8e.error.StandardException;
import c8e.types.Parameter;
import c8e.types.StorableDataValue;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

/** 
 * This is the interface that defines the methods that can be called on a
 * collection of parameters.
 */

public interface ParameterSet
{
    /**
     * Set the value of a parameter to null.
     *
     * @param parameterIndex the zero-based index of the parameter
     *
     * @exception StandardException on error
     */
	public void setParameterNull( int parameterIndex) throws StandardException;

    /**
     * Set the value of a parameter.
     *
     * @param parameterIndex the zero-based index of the parameter
     * @param   x the parameter value  
     *
     * @exception StandardException on error
     */
    public void setParameterValue( int parameterIndex, boolean x) throws StandardException;

    /**
     * Set the value of a parameter.
     *
     * @param parameterIndex the zero-based index of the parameter
     * @param   x the parameter value 
     *
     * @exception StandardException on error
     */
	public void setParameterValue( int parameterIndex, byte x) throws StandardException;

    /**
     * Set the value of a parameter.
     *
     * @param parameterIndex the zero-based index of the parameter
     * @param   x the parameter value 
     *
     * @exception StandardException on error
     */
	public void setParameterValue( int parameterIndex, Date x) throws StandardException;

    /**
     * Set the value of a parameter.
     *
     * @param parameterIndex the zero-based index of the parameter
     * @param   x the parameter value  
     *
     * @exception StandardException on error
     */
	public void setParameterValue( int parameterIndex, double x) throws StandardException;

    /**
     * Set the value of a parameter.
     *
     * @param parameterIndex the zero-based index of the parameter
     * @param   x the parameter value  
     *
     * @exception StandardException on error
     */
	public void setParameterValue( int parameterIndex, float x) throws StandardException;

    /**
     * Set the value of a parameter.
     *
     * @param parameterIndex the zero-based index of the parameter
     * @param   x the parameter value 
     *
     * @exception StandardException on error
     */
	public void setParameterValue( int parameterIndex, int x) throws StandardException;

    /**
     * Set the value of a parameter.
     *
     * @param parameterIndex the zero-based index of the parameter
     * @param   x the parameter value  
     *
     * @exception StandardException on error
     */
	public void setParameterValue( int parameterIndex, long x) throws StandardException;

    /**
     * Set the value of a parameter.
     *
     * @param parameterIndex the zero-based index of the parameter
     * @param   x the parameter value 
     *
     * @exception StandardException on error
     */
	public void setParameterValue( int parameterIndex, BigDecimal x) throws StandardException;

    /**
     * Set the value of a parameter.
     *
     * @param parameterIndex the zero-based index of the parameter
     * @param   x the parameter value 
     *
     * @exception StandardException on error
     */
	public void setParameterValue( int parameterIndex, short x) throws StandardException;

    /**
     * Set the value of a parameter.
     *
     * @param parameterIndex the zero-based index of the parameter
     * @param   x the parameter value  
     *
     * @exception StandardException on error
     */
	public void setParameterValue( int parameterIndex, String x) throws StandardException;

    /**
     * Set the value of a parameter.
     *
     * @param parameterIndex the zero-based index of the parameter
     * @param   x the parameter value 
     *
     * @exception StandardException on error
     */
	public void setParameterValue( int parameterIndex, Time x) throws StandardException;

    /**
     * Set the value of a parameter.
     *
     * @param parameterIndex the zero-based index of the parameter
     * @param   x the parameter value 
     *
     * @exception StandardException on error
     */
	public void setParameterValue( int parameterIndex, Timestamp x) throws StandardException;

    /**
     * Set the value of a parameter.
     *
     * @param parameterIndex the zero-based index of the parameter
     * @param   x the parameter value 
     *
     * @exception StandardException on error
     */
	public void setParameterValue( int parameterIndex, Object x) throws StandardException;

	/**
	 * Unlike the setParameterValue methods, this declares no checked exception, so an
	 * implementation cannot raise StandardException from here. The order also differs: the value
	 * comes first and the index third.
	 */
	public void setStorableDataValue( 
			StorableDataValue v, int jdbcType, 
			int parameterIndex, 
			String className);
    /**
     * Same arguments and order as setStorableDataValue, and likewise free of checked exceptions.
     * The two are separate methods, so an implementation may treat them differently.
     */
    public void stuffStorableDataValue( 
			StorableDataValue v, int jdbcType, 
			int parameterIndex,
			String className);
    
	/**
	 * Declares no checked exception, unlike the typed getters further down, so a bad index cannot
	 * surface as StandardException here.
	 */
	public StorableDataValue getStorableDataValue( int parameterIndex);

	/**
	 * Also declared without a checked exception, so failures cannot be reported through
	 * StandardException.
	 */
	public void associateParameter(	int parameterIndex, ParameterNode param);

    /**
     * Register an OUT parameter.
     *
     * @param parameterIndex the zero-based index of the parameter
     * @param   sqlType the SQL type code of the parameter
     *
     * @exception StandardException on error
     */
	public void registerOutParameter( int parameterIndex, int sqlType)
        throws StandardException;

    /**
     * Register an OUT parameter.
     *
     * @param parameterIndex the zero-based index of the parameter
     * @param   sqlType the SQL type code of the parameter
     * @param   scale the scale
     *
     * @exception StandardException on error
     */
	public void registerOutParameter( int parameterIndex, int sqlType, int scale)
        throws StandardException;

    /**
     * Check if the last parameter returned by the previous get was NULL. 
     *
     * @return true - if the last get returned the null value
     * @exception StandardException on error
     */
	public boolean wasNull() throws StandardException;

	/*
	 * Get methods corresponding to Java Types
	 */

    /**
     * Get the value of a CHAR, VARCHAR, or LONGVARCHAR parameter as a Java String.
     * @param parameterIndex the zero-based index of the parameter
     *
     * @return the parameter value or null for SQL NULL
     * @exception StandardException on error
     */
	public String getString( int parameterIndex) throws StandardException;

    /**
     * Get the value of a BIT or BOOLEAN parameter as a Java boolean.
     * @param parameterIndex the zero-based index of the parameter
     *
     * @return the parameter value or false for SQL NULL
     * @exception StandardException on error
     */
	public boolean getBoolean( int parameterIndex) throws StandardException;

    /**
     * Get the value of a TINYINT parameter as a Java byte.
     * @param parameterIndex the zero-based index of the parameter
     *
     * @return the parameter value or 0 for SQL NULL
     * @exception StandardException on error
     */
	public byte getByte( int parameterIndex) throws StandardException;

    /**
     * Get the value of a SMALLINT parameter as a Java short.
     * @param parameterIndex the zero-based index of the parameter
     *
     * @return the parameter value or 0 for SQL NULL
     * @exception StandardException on error
     */
	public short getShort( int parameterIndex) throws StandardException;

    /**
     * Get the value of a INTEGER parameter as a Java int.
     * @param parameterIndex the zero-based index of the parameter
     *
     * @return the parameter value or 0 for SQL NULL
     * @exception StandardException on error
     */
	public int getInt( int parameterIndex) throws StandardException;

    /**
     * Get the value of a BIGINT parameter as a Java long.
     * @param parameterIndex the zero-based index of the parameter
     *
     * @return the parameter value or 0 for SQL NULL
     * @exception StandardException on error
     */
	public long getLong( int parameterIndex) throws StandardException;

    /**
     * Get the value of a FLOAT parameter as a Java float.
     * @param parameterIndex the zero-based index of the parameter
     *
     * @return the parameter value or 0 for SQL NULL
     * @exception StandardException on error
     */
	public float getFloat( int parameterIndex) throws StandardException;

    /**
     * Get the value of a DOUBLE parameter as a Java double.
     * @param parameterIndex the zero-based index of the parameter
     *
     * @return the parameter value or 0 for SQL NULL
     * @exception StandardException on error
     */
	public double getDouble( int parameterIndex) throws StandardException;

    /**
     * Get the value of a DECIMAL parameter as a Java BigDecimal.
     * @param parameterIndex the zero-based index of the parameter
     *
     * @return the parameter value or null for SQL NULL
     * @exception StandardException on error
     */
    public BigDecimal getBigDecimal( int parameterIndex, int scale) throws StandardException;

    /**
     * Get the value of a BINARY, VARBINARY or LONGVARBINARY
     * parameter as a Java byte[].
     * @param parameterIndex the zero-based index of the parameter
     *
     * @return the parameter value or null for SQL NULL
     * @exception StandardException on error
     */
	public byte[] getBytes( int parameterIndex) throws StandardException;

    /**
     * Get the value of a DATE parameter as a Java date.
     * @param parameterIndex the zero-based index of the parameter
     *
     * @return the parameter value or null for SQL NULL
     * @exception StandardException on error
     */
	public Date getDate( int parameterIndex) throws StandardException;

    /**
     * Get the value of a TIME parameter as a Java time.
     * @param parameterIndex the zero-based index of the parameter
     *
     * @return the parameter value or null for SQL NULL
     * @exception StandardException on error
     */
	public Time getTime( int parameterIndex) throws StandardException;

    /**
     * Get the value of a TIMESTAMP parameter as a Java Timestamp.
     *
     * @param parameterIndex the zero-based index of the parameter
     *
     * @return the parameter value or null for SQL NULL
     * @exception StandardException on error
     */
	public Timestamp getTimestamp( int parameterIndex) throws StandardException;

    /**
     * Extract a parameter value as a Java Object.
     *
     * @param parameterIndex the zero-based index of the parameter
     *
     * @return the parameter value or null for SQL NULL
     * @exception StandardException on error
     */
	public Object getObject( int parameterIndex) throws StandardException;


	/*
	 * Catalog methods
	 */

    /**
     * Clear all of the parameters.
     */
	public void clearParameters();

    /**
     * Return the number of parameters in the set.
     *
     * @return the number of parameters
     */
	public int getParameterCount();

    /**
     * Return a parameter.
     *
     * @param position the 0-based position of the parameter to return.
     * @return the <code>Parameter</code> object
     * @exception StandardException on error
     */
	public Parameter
        getParameter( int position) throws StandardException;

    /**
     * Return true if all of the parameters in
     * the set have been assigned values.
     *
     * @return true if all parameters in the set have been assigned values.
     */
	public boolean allAreSet();

    /**
     * Return true if any of the parameters in
     * the set have been assigned values.
     *
     * @return true if any parameters in the set have been assigned values.
     */
	public boolean anyAreSet();

    /**
     * Clone this ParameterSet by cloning all of its parameters.
     *
     * @return the cloned ParameterSet.
     * @exception StandardException on error
     */
	public ParameterSet getClone() throws StandardException;


    /**
     * Establish that this parameter set is targeted for a CallableStatement.  Do this
	 * by turning on OUT parameters.
     */
	public void markForCallableStatement();


	/**
	 * Check the parameters of the set to make sure that all are set.
	 *
	 * @exception StandardException on error
	 */
	public void	validate() throws StandardException;

	/**
	 * Declares StandardException, so callers must be ready for failure before any output parameter
	 * is read.
	 */
	public void initOutputParameters() throws StandardException;

	/**
	 * Counterpart to hasOutputParameter, which by its contract leaves out the return output
	 * parameter. A set can answer true here and false there.
	 */
	public boolean hasReturnOutputParameter();

	/**
	 * Checks if any output parameters exist besides the return output parameter
	 *
	 * @return <b>TRUE</b> if an output paramete (other than return output param)
	 * 			is found, <b>FALSE</b> otherwise
	 */
	public boolean hasOutputParameter();

	/**
	 * No index is passed, so this targets the single return value rather than a numbered
	 * parameter. It accepts any Object and may throw StandardException.
	 */
	public void setReturnValue(Object value) throws StandardException;
}
