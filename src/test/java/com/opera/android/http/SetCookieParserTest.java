package com.opera.android.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SetCookieParserTest {

    @Test
    public void parsesCookiesWithAttributesAndQuotedValues() {
        SetCookieParser.NameValuePair[] pairs =
                SetCookieParser.parse("sid=abc; Path=/; HttpOnly, theme=\"dark \\\"x\\\"\"");
        assertEquals(2, pairs.length);
        assertEquals("sid", pairs[0].name);
        assertEquals("abc", pairs[0].value);
        assertEquals("theme", pairs[1].name);
        assertEquals("dark \"x\"", pairs[1].value);
    }

    @Test
    public void rejectsMalformedHeaders() {
        assertNull(SetCookieParser.parse("=value"));
        assertNull(SetCookieParser.parse("a=\"unterminated"));
        assertNull(SetCookieParser.parse("a=1 b=2"));
    }
}
