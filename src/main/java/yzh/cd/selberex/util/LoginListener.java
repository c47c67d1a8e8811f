/*
 * Receives the outcome of a login request started by LoginRequester.
 */
package yzh.cd.selberex.util;

public interface LoginListener {

	void onLoginSuccess();

	void onLoginFailure();
}
