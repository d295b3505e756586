/*
 * Holds one interpretation together with the value it was rated.
 */
package com.example.bade_frame.response.state;

import com.example.bade_frame.trial.Interpretation;

public class InterpretationState 
{
	private Interpretation interpretation;
	private float interpValue;
	
	public InterpretationState(Interpretation interpretation, float interpValue)
	{
		this.interpretation = interpretation;
		this.interpValue = interpValue;
	}
	
	public String getInterpString()
	{
		// Interpretation 2 rated 0.75 gives 2,Emotional Lure,0.75, the last three CSV columns.
		String response = interpretation.getInterpretationNumber() + ",";
		response += interpretation.getInterpretationType() + ",";
		response += interpValue;
		return response;
	}

}
