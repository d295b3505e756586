package com.example.bade_frame.response;

import java.util.ArrayList;

/**
 * Holds a trial's responses in order with a single forward read cursor, reset by beginRead.
 */
public class TrialResponse 
{
	private ArrayList<UserResponse> userResponses;
	private int currentUserResponse = 0;
	
	public TrialResponse()
	{
		userResponses = new ArrayList<UserResponse>();
	}
	
	public void addUserResponse(UserResponse response)
	{
		userResponses.add(response);
	}
	
	public void beginRead()
	{
		currentUserResponse = 0;
	}
	
	public boolean hasNextUserResponse()
	{
		// Once read to the end, a later pass sees no responses until beginRead is called.
		return (currentUserResponse < userResponses.size());
	}
	
	public UserResponse getNextUserResponse()
	{
		UserResponse nextResponse = userResponses.get(currentUserResponse);
		currentUserResponse++;
		return nextResponse;
	}
	
}
