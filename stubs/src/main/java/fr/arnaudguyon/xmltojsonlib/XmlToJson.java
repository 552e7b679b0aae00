// Stand-in for XmlToJson (fr.arnaudguyon.xmltojsonlib, served only by JCenter): parses XML into an
// org.json.JSONObject. The root element becomes a key of the result; each element's attributes become
// string keys of its object, child elements nest (repeated ones as a JSONArray), and text becomes the
// element's value, or its "content" key when it also has attributes or children.
package fr.arnaudguyon.xmltojsonlib;

import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

public class XmlToJson {

    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    /** The converted XML, or null when it could not be parsed. */
    public JSONObject toJson() {
        return json;
    }

    private static JSONObject parse(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            JSONObject result = new JSONObject();
            int event = parser.next();
            while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
                event = parser.next();
            }
            if (event == XmlPullParser.START_TAG) {
                readElement(parser, result);
            }
            return result;
        } catch (XmlPullParserException | IOException | JSONException e) {
            return null;
        }
    }

    private static void readElement(XmlPullParser parser, JSONObject parent)
            throws XmlPullParserException, IOException, JSONException {
        String name = parser.getName();
        JSONObject element = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            element.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                readElement(parser, element);
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        String content = text.toString().trim();
        Object value = element;
        if (!content.isEmpty()) {
            if (element.length() == 0) value = content;
            else element.put("content", content);
        }
        Object existing = parent.opt(name);
        if (existing == null) {
            parent.put(name, value);
        } else if (existing instanceof JSONArray) {
            ((JSONArray) existing).put(value);
        } else {
            parent.put(name, new JSONArray().put(existing).put(value));
        }
    }

    public static class Builder {
        private final String xmlSource;

        public Builder(String xmlSource) {
            this.xmlSource = xmlSource;
        }

        public XmlToJson build() {
            return new XmlToJson(parse(xmlSource));
        }
    }
}
