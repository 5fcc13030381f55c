package unnamed;

import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

public final class TextEncodation extends TripletEncoder {
    public final int mode;

    public TextEncodation(int mode) {
        super(6);
        this.mode = mode;
    }

    @Override
    public final int encodeChar(char c, StringBuilder sb) {
        switch (this.mode) {
            case 0:
                if (c == ' ') {
                    sb.append('\u0003');
                    return 1;
                } else if (c >= '0' && c <= '9') {
                    sb.append((char) (c - '0' + 4));
                    return 1;
                } else if (c >= 'a' && c <= 'z') {
                    sb.append((char) (c - 'a' + 14));
                    return 1;
                } else if (c < ' ') {
                    sb.append('\u0000');
                    sb.append(c);
                    return 2;
                } else if (c < '!' || c > '/') {
                    int count = 2;
                    if (c >= ':' && c <= '@') {
                        sb.append('\u0001');
                        sb.append((char) (c - ':' + 15));
                    } else if (c >= '[' && c <= '_') {
                        sb.append('\u0001');
                        sb.append((char) (c - '[' + 22));
                    } else if (c == '`') {
                        sb.append('\u0002');
                        sb.append((char) (c - '`'));
                    } else if (c >= 'A' && c <= 'Z') {
                        sb.append('\u0002');
                        sb.append((char) (c - 'A' + 1));
                    } else if (c < '{' || c > 127) {
                        // upper shift, then encode the character without its high bit
                        sb.append("\u0001\u001e");
                        return count + encodeChar((char) (c - 128), sb);
                    } else {
                        sb.append('\u0002');
                        sb.append((char) (c - '{' + 27));
                    }
                    return count;
                } else {
                    sb.append('\u0001');
                    sb.append((char) (c - '!'));
                    return 2;
                }
            default:
                if (c != ' ') {
                    if (c != '\r') {
                        if (c != '*') {
                            if (c != '>') {
                                if (c >= '0' && c <= '9') {
                                    sb.append((char) ((c - '0') + 4));
                                    return 1;
                                } else if (c < 'A' || c > 'Z') {
                                    HighLevelEncoder.illegalCharacter(c);
                                    throw null;
                                } else {
                                    sb.append((char) ((c - 'A') + 14));
                                    return 1;
                                }
                            } else {
                                sb.append('\u0002');
                                return 1;
                            }
                        } else {
                            sb.append('\u0001');
                            return 1;
                        }
                    } else {
                        sb.append('\u0000');
                        return 1;
                    }
                } else {
                    sb.append('\u0003');
                    return 1;
                }
        }
    }

    @Override
    public final int getEncodingMode() {
        switch (this.mode) {
            case 0:
                return 2;
            default:
                return 3;
        }
    }

    @Override
    public final void handleEndOfData(EncodingState context, StringBuilder sb) {
        switch (this.mode) {
            case 1:
                context.updateSymbolInfo(context.getCodewordCount());
                int dataCapacity = context.symbolInfo.getDataCapacity() - context.getCodewordCount();
                int length = sb.length();
                context.position -= length;
                String message = context.message;
                if (message.length() - context.skipAtEnd - context.position > 1 || dataCapacity > 1 || message.length() - context.skipAtEnd - context.position != dataCapacity) {
                    // unlatch
                    context.writeCodeword('\u00fe');
                }
                if (context.newEncoding < 0) {
                    context.newEncoding = 0;
                    return;
                }
                return;
            default:
                super.handleEndOfData(context, sb);
                return;
        }
    }

    @Override
    public final void encode(EncodingState context) {
        switch (this.mode) {
            case 1:
                StringBuilder sb = new StringBuilder();
                while (context.hasMoreCharacters()) {
                    char current = context.getCurrentChar();
                    context.position++;
                    encodeChar(current, sb);
                    if (sb.length() % 3 == 0) {
                        TripletEncoder.writeNextTriplet(context, sb);
                        int position = context.position;
                        int encodingMode = getEncodingMode();
                        if (HighLevelEncoder.lookAheadTest(context.message, position, encodingMode) != getEncodingMode()) {
                            context.newEncoding = 0;
                            break;
                        }
                    }
                }
                handleEndOfData(context, sb);
                return;
            default:
                super.encode(context);
                return;
        }
    }
}
