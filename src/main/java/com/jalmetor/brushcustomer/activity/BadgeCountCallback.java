/*
 * Receives the unread-count result for the owning MineFragment and mirrors it into two badges, the
 * stored counts and a broadcast. The message and demand fields are handled the same way: a
 * positive numeric string shows its badge with that text, saves the number through AppPreferences
 * and sends a "MESSAGE" broadcast. Anything else stores zero and hides the badge. Start and
 * failure do nothing, so a failed fetch leaves badges and stored counts as they were.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.brushcustomer.model.MessageCount;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class BadgeCountCallback implements TaskCallback<MessageCount>
{
	final MineFragment owner;

	BadgeCountCallback(MineFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task)
	{
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, MessageCount result)
	{
		owner.messageCount = result;
		// Null or empty strings take the else branch, and a non-numeric string makes parseInt
		// throw NumberFormatException. For example, "3" shows the badge with text 3 and stores 3,
		// while "0" hides it and stores 0.
		if (owner.messageCount.getMessage() != null && !owner.messageCount.getMessage().equals("") && Integer.parseInt(owner.messageCount.getMessage()) > 0)
		{
			// The badge update, the saved count and the broadcast all happen only when the badge
			// view exists, so a null view means nothing is recorded for a positive count.
			if (owner.messageBadge != null)
			{
				owner.messageBadge.setVisibility(View.VISIBLE);
				owner.messageBadge.setText(owner.messageCount.getMessage());

				AppPreferences.setMessageCount(owner.context, Integer.parseInt(owner.messageCount.getMessage()));
				Intent intent = new Intent();
				intent.setAction("MESSAGE");
				owner.context.sendBroadcast(intent);
			}
		}
		else
		{
			AppPreferences.setMessageCount(owner.context, 0);
			owner.messageBadge.setVisibility(View.GONE);
		}

		// The demand count follows the same rule, driving needsBadge and the stored needs count.
		if (owner.messageCount.getDemand() != null && !owner.messageCount.getDemand().equals("") && Integer.parseInt(owner.messageCount.getDemand()) > 0)
		{
			if (owner.needsBadge != null)
			{
				owner.needsBadge.setVisibility(View.VISIBLE);
				owner.needsBadge.setText(owner.messageCount.getDemand());

				AppPreferences.setNeedsCount(owner.context, Integer.parseInt(owner.messageCount.getDemand()));
				Intent intent = new Intent();
				intent.setAction("MESSAGE");
				owner.context.sendBroadcast(intent);
			}
		}
		else
		{
			AppPreferences.setNeedsCount(owner.context, 0);
			owner.needsBadge.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String message, int status)
	{
	}
}
