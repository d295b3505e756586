/*
 * Pairs a trial's state at one button press with the interpretation ratings taken at that moment,
 * for the logger to turn into CSV rows.
 */
package com.example.bade_frame.response;

import com.example.bade_frame.response.state.InterpretationState;
import com.example.bade_frame.response.state.TrialState;

import java.util.HashMap;

public class UserResponse 
{
	private TrialState trialState;
	private HashMap<Integer, InterpretationState> interpStates;

	public UserResponse(TrialState trialState, HashMap<Integer, InterpretationState> interpStates)
	{
		this.trialState = trialState;
		this.interpStates = interpStates;
	}
	
	public String getTrialString()
	{
		// Trial 3 of type A at statement 2 gives 3,A,2, with the trailing comma left for the
		// interpretation columns.
		String response = trialState.getTrialNumber() + ",";
		response += trialState.getTrialType() + ",";
		response += trialState.getStatementNumber() + ",";
		return response;
	}
	
	public HashMap<Integer, InterpretationState> getInterpretationStates()
	{
		return interpStates;
	}
}
