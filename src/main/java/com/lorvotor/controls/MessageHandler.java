/*
 * Routes a received message to the one handler registered under its exact runtime class, used as
 * the dictionary key. A handler registered for a parent class does not receive subclass messages.
 * Messages whose class has no entry are ignored.
 */
package com.lorvotor.controls;

class MessageHandler
{
	public void addHandler(Class<?> messageType, MessageHandlerEventHandler handler)
	{
		_dictionary.add(messageType, handler);
	}
	private Dictionary__2<Class, MessageHandlerEventHandler> _dictionary;

	public MessageHandler()
	{
		_dictionary = new Dictionary__2<Class, MessageHandlerEventHandler>(new TypeInfo(Class.class), new TypeInfo(MessageHandlerEventHandler.class));
	}

	class MessageReceivedState
	{
		public Message message;
		public MessageHandlerEventHandler handler;
	}

	public void messageReceived(Message m)
	{
		MessageReceivedState state = new MessageReceivedState();

		state.message = m;
		state.handler = null;

		if (new Object()
		{
			public boolean invoke()
			{
				Dictionary__2 dictionary = _dictionary;

				Class messageType = state.message.getClass();

				// tryGetValue fills the handler through a ByRefParam wrapper, and the value is
				// copied back into state.handler before the found flag is returned.
				ByRefParam handlerParam = new ByRefParam(state.handler);
				boolean found =  dictionary.tryGetValue(messageType, handlerParam);
				state.handler = (MessageHandlerEventHandler)handlerParam.value;
				return found;
			}
		}.invoke())
		{
			state.handler.invoke(state.message);
		}
	}
}
