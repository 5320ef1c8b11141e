/*
 * A SAX handler over an icon theme description in which only startElement does any work; the
 * document, character and end-element callbacks pass straight to DefaultHandler. For an element
 * whose first attribute is non-empty, it checks that the value parses as an integer. A malformed
 * value therefore stops parsing with NumberFormatException.
 */
package res;

import android.text.TextUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class IconXmlHandler extends DefaultHandler {
    public final IconTheme target;

    public IconXmlHandler(IconTheme iconTheme) {
        this.target = iconTheme;
    }

    @Override
    public final void characters(char[] str, int offset, int len) throws SAXException {
        super.characters(str, offset, len);
    }

    @Override
    public final void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public final void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
    }

    @Override
    public final void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // For an element with no attributes, getValue(0) returns null, which TextUtils.isEmpty
        // treats as empty, so the element is skipped.
        String value = attributes.getValue(0);
        if (!TextUtils.isEmpty(value)) {
            if ("cut_as_base_icon_f".equals(qName)) {
                // The value of this element must be a plain integer with no trailing character.
                Integer.parseInt(value);
            } else {
                // Other values carry a trailing unit character
                Integer.parseInt(value.substring(0, value.length() - 1));
                if (!"add_base_icon_and_app_icon_zoom_down".equals(qName)
                        && !"add_mask_icon_and_special_app_icon_zoom".equals(qName)
                        && !"add_mask_icon_and_square_app_icon_zoom".equals(qName)
                        && !"add_mask_icon_and_circle_app_icon_zoom".equals(qName)
                        && !"cut_as_base_icon_and_circle_app_icon_need_zoom_up".equals(qName)) {
                    return;
                }
            }
        }
    }
}
