/*
 * Tests AsciiEncoder's codewords for messages of non-ASCII characters: a scrambled length prefix,
 * then each character scrambled by its position. encode runs the encoder over a fresh
 * EncoderContext and returns its codewords.
 */
package com.google.zxing.datamatrix.encoder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AsciiEncoderTest {

    private static String encode(String message) {
        EncoderContext context = new EncoderContext(message);
        new AsciiEncoder().encode(context);
        return context.getCodewords().toString();
    }

    @Test
    public void writesTheLengthThenTheScrambledBytes() {
        String codewords = encode("\u00ab\u00e4\u00f6");
        // One length codeword plus three characters.
        assertEquals(4, codewords.length());
        // length 3 at position 1, then each byte scrambled by its own position
        assertEquals(AsciiEncoder.scramble((char) 3, 1), codewords.charAt(0));
        assertEquals(AsciiEncoder.scramble('\u00ab', 2), codewords.charAt(1));
        assertEquals(AsciiEncoder.scramble('\u00f6', 4), codewords.charAt(3));
    }

    @Test
    public void longMessagesTakeATwoByteLengthAndScrambleWraps() {
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < 300; i++) message.append('\u00e9');
        String codewords = encode(message.toString());
        assertEquals(302, codewords.length());
        // Here 300 characters take two length codewords, 300 / 250 + 249 = 250 then 300 % 250 =
        // 50, giving 2 + 300 = 302.
        assertEquals(AsciiEncoder.scramble((char) (300 / 250 + 249), 1), codewords.charAt(0));
        assertEquals(AsciiEncoder.scramble((char) (300 % 250), 2), codewords.charAt(1));
        assertEquals((char) 94, AsciiEncoder.scramble((char) 200, 1));
    }
}
