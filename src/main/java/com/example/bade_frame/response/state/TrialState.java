/*
 * A snapshot of a trial's number and type and of how many statements had been handed out when a
 * response was taken, read by UserResponse.getTrialString.
 */
package com.example.bade_frame.response.state;

public class TrialState 
{
	private int trialNumber;
	private String trialType;
	private int statementNumber;
	
	public TrialState(int trialNumber, String trialType, int statementNumber)
	{
		this.trialNumber = trialNumber;
		this.trialType = trialType;
		this.statementNumber = statementNumber;
	}
	
	public String getTrialType()
	{
		return trialType;
	}
	
	public int getTrialNumber()
	{
		return trialNumber;
	}
	
	public int getStatementNumber()
	{
		return statementNumber;
	}
}
