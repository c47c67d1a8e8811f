/*
 * Broadcast receiver that pulls a six-digit code out of incoming SMS messages and hands it to a
 * registered SmsCodeListener. Each PDU in the broadcast is parsed on its own; parts with an empty
 * sender or no code are skipped, and lastMessage keeps the latest sender-plus-body or code.
 */
package yzh.cd.selberex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信广播接收者
 */
public class SmsReceiver extends BroadcastReceiver
{

	private String lastMessage;
	private SmsCodeListener listener;


	@Override
	public void onReceive(Context context, Intent intent)
	{
		Bundle bundle = intent.getExtras();
		// 获取短信内容
		Object[] objects = (Object[]) bundle.get("pdus");
		// "pdus" holds one raw PDU byte array per message part.
		for (Object object : objects)
		{
			SmsMessage sms = SmsMessage.createFromPdu((byte[]) object);
			String smsBody = sms.getMessageBody();
			String phone = sms.getOriginatingAddress();
			// Replaced by the code below when one is found.
			lastMessage = phone + "   " + smsBody;

			if (!TextUtils.isEmpty(phone))
			{
				String code = extractCode(smsBody);
				if (!TextUtils.isEmpty(code))
				{
					lastMessage = code;
					// The listener is optional and may be called more than once per broadcast,
					// once per part with a code.
					if (listener != null)
						listener.onCodeReceived(lastMessage);
				}
			}
		}
	}

	private String extractCode(String message)
	{
		if (!TextUtils.isEmpty(message))
		{
			// Matches exactly six digits with no digit on either side: "code 123456." yields
			// "123456" and "1234567" yields nothing; find returns the first such run.
			final String REGEX = "(?<!\\d)\\d{6}(?!\\d)";
			Pattern p = Pattern.compile(REGEX);
			Matcher m = p.matcher(message);
			if (m.find())
				return m.group();
		}
		return null;
	}

	public void setListener(SmsCodeListener listener)
	{
		this.listener = listener;
	}
}
