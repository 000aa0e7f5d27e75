/*
 * Receives purchase outcomes: success by game ID, or failure with a reason.
 */
package com.norlatro.pay;

public interface GamePayListener {
	void payFailNotify(int gameId, int reason);

	void paySuccessNotify(int gameId);
}
