/*
 * Encoder step that gathers consecutive characters while the mode stays BASE256_ENCODATION (5),
 * writes them behind a length prefix, and scrambles every output codeword by its position.
 */
package com.google.zxing.datamatrix.encoder;

public final class AsciiEncoder implements Encoder {
    public static char scramble(final char c, final int codewordPosition) {
        // The offset codewordPosition*149%255+1 lies in 1..255. For c=10 and codewordPosition=1 the
        // offset is 150, giving 160; for c=200 and codewordPosition=1 the sum is 350, which wraps
        // to 94.
        final int scrambled = c + (codewordPosition * 149 % 255 + 1);
        if (scrambled <= 255) {
            return (char)scrambled;
        }
        return (char)(scrambled - 256);
    }

    @Override
    public void encode(final EncoderContext context) {
        final StringBuilder sb = new StringBuilder();
        // Placeholder for the length codeword, filled in later once the run length is known.
        sb.append('\0');
        while (context.hasMoreCharacters()) {
            sb.append(context.getCurrentChar());
            ++context.pos;
            // Stops as soon as the mode reported for the next position differs from this encoder's
            // mode, and hands control back to ASCII encodation.
            if (HighLevelEncoder.lookAheadTest(context.getMessage(), context.pos, this.getEncodingMode()) != this.getEncodingMode()) {
                context.signalEncoderChange(HighLevelEncoder.ASCII_ENCODATION);
                break;
            }
        }
        final int length = sb.length() - 1;
        final int requiredCodewords = context.getCodewordCount() + length + 1;
        context.updateSymbolInfo(requiredCodewords);
        int spaceLeft;
        if (context.getSymbolInfo().getDataCapacity() - requiredCodewords > 0) {
            spaceLeft = 1;
        }
        else {
            spaceLeft = 0;
        }
        // The length field is only written when more data follows or the symbol is not yet full
        if (context.hasMoreCharacters() || spaceLeft != 0) {
            if (length <= 249) {
                sb.setCharAt(0, (char)length);
            }
            else {
                if (length > 1555) {
                    throw new IllegalStateException("Message length not in valid ranges: " + length);
                }
                // Lengths from 250 to 1555 take two codewords; for example, 300 becomes 250
                // followed by 50.
                sb.setCharAt(0, (char)(length / 250 + 249));
                sb.insert(1, (char)(length % 250));
            }
        }
        for (int i = 0, count = sb.length(); i < count; ++i) {
            context.writeCodeword(scramble(sb.charAt(i), context.getCodewordCount() + 1));
        }
    }

    public int getEncodingMode() {
        return HighLevelEncoder.BASE256_ENCODATION;
    }
}
