/*
 * Enumerates four server states, with UNKNOWN first at ordinal zero.
 */
package com.example.zmWebrtcSdkLibrary;

public enum ServerStatus {
	UNKNOWN,
	INIT,
	STARTED,
	ANSWER;
	
}
