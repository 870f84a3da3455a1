/*
 * SAX handler that turns the code entries of one named table into TableElement objects appended to
 * a caller-supplied list. startElement marks when parsing is inside the matching tabela and inside
 * a code. characters routes text by the current child tag into the id, the description or extra
 * fields. endElement appends the finished element.
 */
package pt.sylafen.tables.sax;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import pt.sylafen.tables.TableElement;

public class TablesSaxHandler extends DefaultHandler {

	public final static String TABLE_TAG = "tabela";
	public final static String TABLE_ID_ATT = "t_id";
	public final static String TABLE_DESC_ATT = "fd";
	public final static String CODE_TAG = "code";
	public final static String CODE_ID = "c";
	public final static String CODE_DESC = "v";
	public final static String CODE_DESC1 = "v2c";
	public final static String CODE_DESC2 = "v3c";

	private String tableId = null;
	private String tag = null;
	private String value = null; 
	/**
	 * True between the start and end of the tabela whose t_id matches tableId.
	 */
	private boolean found = false;

	private boolean isCode = false;
	private TableElement elCode = null;
	private List<TableElement> elements = null;

	public TablesSaxHandler (String id, List<TableElement> list) {
		tableId = id;
		elements = list;
	}

	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		// Cleared so that whitespace after a closing tag is not stored in any field.
		tag = "";
		//Adiciona o code completo a lista.
		if (found && name.equals(CODE_TAG)) {
			elements.add(elCode);
			isCode = false;
			elCode = null;
		}
		if (name.equals(TABLE_TAG)) {
			found = false;
		}
	}

	@Override
	public void startDocument() throws SAXException {

	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		tag = name;
		value = "";
		//Check if the tag if found
		if (name.equals(TABLE_TAG) && tableId.equals(attributes.getValue(TABLE_ID_ATT))) {
			found = true;
		}
		if (found && name.equals(CODE_TAG)) {
			//Found codigo de identificacao.
			isCode = true;
			elCode = new TableElement();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (found && isCode) {
			
			
			char[] slice = new char[length];
			int p = 0;
			int end = start + length;
			for (int i = start; i < end; i++) {
				slice[p] = ch[i];
				p++;
			}
			// A parser may deliver one text node in several calls. Text for c and v is appended to
			// value, which startElement resets, while each call under v2c or v3c adds a separate
			// extra field.
			value = (tag.equals(CODE_ID) || tag.equals(CODE_DESC)) ? value + new String(slice) : new String(slice); 
			if (tag.equals(CODE_ID)) {
				elCode.setId(value);
			}
			if (tag.equals(CODE_DESC)) {
				elCode.setDesc(value);
			}
			if (tag.equals(CODE_DESC1)) {
				elCode.addNewExtraField(value);
			}
			if (tag.equals(CODE_DESC2)) {
				elCode.addNewExtraField(value);
			}

		}

	}
}
