package com.lorvotor.controls;

import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

class XmlUtil
{
	/**
	 * Returns null for text that is not well-formed XML. Where the parser allows it, external DTDs
	 * and schemas are not fetched, so parsing never reaches the network.
	 */
	public static Document parseDocument(String xml)
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			try
			{
				factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
				factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
			}
			catch (IllegalArgumentException e)
			{
			}
			return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
