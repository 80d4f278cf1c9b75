package com.lorvotor.controls;

/**
* Represents a configuration message instance.
*/
class ConfigurationMessage extends Message
{
	
}
