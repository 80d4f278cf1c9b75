/*
 * Delivers messages to attached handlers. Messages sent while no handler is attached are queued,
 * then flushed in arrival order once a handler attaches. Channels chain through connectTo, which
 * attaches a handler that forwards each message to the target channel's sendMessage.
 */
package com.lorvotor.controls;

class MessageChannel
{
	public MessageChannel()
	{
		_sendQueue = new Queue__1(new TypeInfo(Message.class));
	}

	public void sendMessage(Message message)
	{
		if (getMessageSent() != null)
		{
			getMessageSent().invoke(message);
		}
		else
		{
			_sendQueue.enqueue(message);
		}
	}

	public void attachTarget(final MessageEventHandler handler)
	{
		setMessageSent(FunctionDelegate.combine(getMessageSent(), handler));

		// Queued messages go to the whole combined handler set, not just the new handler. Once any
		// handler is attached the queue stays empty, because sendMessage no longer enqueues.
		while (_sendQueue.getCount() > 0)
		{
			Message m = _sendQueue.dequeue();
			getMessageSent().invoke(m);
		}
	}

	private void setMessageSent(MessageEventHandler value)
	{
		this.messageSent = value;
	}

	private MessageEventHandler getMessageSent()
	{
		return messageSent;
	}

	private MessageEventHandler messageSent = null;

	public void detachTarget(final MessageEventHandler handler)
	{
		setMessageSent(FunctionDelegate.remove(getMessageSent(), handler));
	}

	private MessageChannel _connectedTo;

	public void connectTo(MessageChannel target)
	{
		_connectedTo = target;
		attachTarget(new MessageEventHandler(this, "Lorvotor.Controls.Charts.Messaging.MessageChannel.SendToNext")
	{
		public void invoke(Message m)
		{
			MessageChannel.this.sendToNext(m);
		}
	});
	}

	public void detachFromNext()
	{
		if (_connectedTo == null)
		{
			return;
		}

		detachTarget(new MessageEventHandler(this, "Lorvotor.Controls.Charts.Messaging.MessageChannel.SendToNext")
	{
		public void invoke(Message m)
		{
			MessageChannel.this.sendToNext(m);
		}
	});
		_connectedTo = null;
	}

	public void sendToNext(Message m)
	{
		// With no connected channel, forwarded messages are dropped.
		if (_connectedTo != null)
		{
			_connectedTo.sendMessage(m);
		}
	}

	private Queue__1<Message> _sendQueue;

	public String toString()
	{
		return "MessageQueue";
	}
}
