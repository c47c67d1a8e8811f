/*
 * Callback that receives a verification code extracted from an incoming SMS.
 */
package yzh.cd.selberex.util;

public interface SmsCodeListener
{
	void onCodeReceived(String code);
}
