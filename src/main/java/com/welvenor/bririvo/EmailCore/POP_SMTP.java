package com.welvenor.bririvo.EmailCore;

import android.content.Context;

/** SMTP session for a POP account: the same as IMAP_SMTP. */
public class POP_SMTP extends IMAP_SMTP
{
	public POP_SMTP(Context context)
	{
		super(context);
	}
}
