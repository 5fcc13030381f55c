package com.welrira.net.protocol;

import com.welrira.datamodel.maps.compact.TrafficData;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkDeserializer;
import com.welrira.model.storage.DataChunkSerializer;
import com.welrira.model.storage.JSONDeserializer;
import com.welrira.net.StreamPair;
import com.welrira.net.protocol.objects.StatsEntrySection;
import com.welrira.net.protocol.objects.StatsGraphData;
import com.welrira.net.protocol.objects.StatsGraphs;
import com.welrira.net.protocol.request.cb.CBStoreGcmRequest;
import com.welrira.net.protocol.response.UserStatsResponse;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The rules of the wire format that the connection rests on: chunk encoding, packet framing and
 * header, compression choice, and the errors on malformed input.
 */
public class ProtocolRulesTest {

    static DataChunk everyType() {
        DataChunk nested = new DataChunk();
        nested.put("s", "zero\u0000 and \u017c\u00f3\u0142w \ud83d\ude97");
        DataChunk chunk = new DataChunk();
        chunk.put("z", true);
        chunk.put("b", (byte) -2);
        chunk.put("h", (short) -300);
        chunk.put("i", 1 << 30);
        chunk.put("l", -1L << 40);
        chunk.put("f", 1.5f);
        chunk.put("d", -2.25);
        chunk.put("c", nested);
        chunk.put("za", new boolean[] { true, false, true, true, false, false, false, true, true });
        chunk.put("ba", new byte[300]);
        chunk.put("ha", new short[] { 1, -1 });
        chunk.put("ia", new int[] { 7, -7 });
        chunk.put("la", new long[] { Long.MIN_VALUE });
        chunk.put("fa", new float[] { 0.5f });
        chunk.put("da", new double[] { 1e300 });
        chunk.put("sa", new String[] { "", "x" });
        chunk.put("ca", new DataChunk[] { nested, new DataChunk(), nested });
        return chunk;
    }

    @Test
    public void chunkKeepsEveryValueTypeThroughBinaryAndJson() throws IOException {
        DataChunk chunk = everyType();
        byte[] bytes = DataChunkSerializer.toByteArray(chunk);
        assertEquals(chunk, DataChunkDeserializer.fromByteArray(bytes));

        // the size prefix covers exactly the body, so a second chunk after it reads on its own
        ByteArrayOutputStream two = new ByteArrayOutputStream();
        DataChunkSerializer serializer = new DataChunkSerializer(two);
        serializer.write(chunk);
        serializer.write(new DataChunk(chunk.getChunk("c")));
        DataChunkDeserializer reader = new DataChunkDeserializer(new ByteArrayInputStream(two.toByteArray()));
        assertEquals(chunk, reader.readChunk());
        assertEquals(chunk.getChunk("c"), reader.readChunk());

        DataChunk text = new DataChunk();
        text.put("n", "a \"quoted\"\nline");
        text.put("i", 5);
        text.put("ia", new int[] { 1, 2 });
        text.put("c", new DataChunk[] { chunk.getChunk("c") });
        StringWriter json = new StringWriter();
        new DataChunkSerializer(json).write(text);
        assertEquals(text, new DataChunkDeserializer(new StringReader(json.toString())).readChunk());
    }

    @Test
    public void malformedInputIsRefused() throws IOException {
        byte[] bytes = DataChunkSerializer.toByteArray(everyType());
        try {
            DataChunkDeserializer.fromByteArray(Arrays.copyOf(bytes, bytes.length - 1));
            fail("truncated chunk read");
        } catch (EOFException expected) {
        }
        // one entry "k" with the unknown type tag 9
        try {
            DataChunkDeserializer.fromByteArray(new byte[] { 4, 1, 1, 'k', 9 });
            fail("unknown type read");
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("dcT"));
        }
        try {
            new DataChunkDeserializer(new StringReader("{\"a\": 1,}")).readChunk();
            fail("bad JSON read");
        } catch (JSONDeserializer.JSONSyntaxException expected) {
        }
        // a packet whose header names a compression no side knows (2) breaks the stream, and the exchanger still closes
        ChannelDataPacketExchanger reader = new ChannelDataPacketExchanger(new StreamPairChannel(new StreamPair(
                new ByteArrayInputStream(new byte[] { 3, 0, 0, 1, 0, 2, 0 }), new ByteArrayOutputStream())), 3);
        reader.setReaderFactory(new ClientCodecSelector(new byte[] { 1, 0 }));
        try {
            reader.receivePacket();
            fail("unknown compression read");
        } catch (EOFException expected) {
        }
        reader.close();
    }

    @Test
    public void headerCarriesVersionIdAndCompressionInSixBytes() throws IOException {
        DataPacket.Header header = new DataPacket.Header((byte) 3, 0x1a2b3c, (byte) 1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        header.write(out);
        assertArrayEquals(new byte[] { 3, 0x1a, 0x2b, 0x3c, 0, 1 }, out.toByteArray());
        DataPacket.Header read = DataPacket.Header.fromStream(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(0x1a2b3c, read.getPacketId());
        assertEquals(1, read.getCompressionAlgorithm());
        assertNull(DataPacket.Header.fromStream(new ByteArrayInputStream(new byte[0])));
        try {
            DataPacket.Header.fromStream(new ByteArrayInputStream(new byte[] { 3, 0, 0 }));
            fail("partial header read");
        } catch (EOFException expected) {
        }
        try {
            new DataPacket.Header(0x1000000);
            fail("id beyond 24 bits");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void trafficWithARepeatedSegmentIdKeepsItsLevelsThroughAChunk() throws IOException {
        // the last position of a repeated id is the one that counts, before and after the chunk
        TrafficData traffic = new TrafficData(new int[] { 0, 3, 3 }, new byte[] { 10, 20, (byte) 200 }, new byte[] { 1, 2, 3 });
        TrafficData read = new TrafficData(DataChunkDeserializer.fromByteArray(DataChunkSerializer.toByteArray(traffic.toDataChunk())));
        assertEquals(traffic.getLevelAlongId(0), read.getLevelAlongId(0));
        assertEquals(traffic.getLevelAlongId(3), read.getLevelAlongId(3));
        assertEquals(200, read.getLevelAlongId(3));
    }

    @Test
    public void userStatsGiveBackTheirGraphsAsAList() {
        StatsGraphs graphs = new StatsGraphs("week", new StatsGraphData[] { new StatsGraphData("speed", "km/h", 0.5f) });
        StatsGraphs read = new UserStatsResponse(5, "L1", new StatsEntrySection[0], null, null, graphs).getGraphs();
        assertEquals("week", read.getDescription());
        assertEquals(1, read.size());
        assertEquals("speed", read.get(0).getName());
    }

    /** Writes the packet through one exchanger and reads it back through another; wire gets the bytes sent. */
    static DataPacket roundTrip(byte[] codecs, DataPacket packet, byte[][] wire) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ChannelDataPacketExchanger writer = new ChannelDataPacketExchanger(
                new StreamPairChannel(new StreamPair(new ByteArrayInputStream(new byte[0]), out)), 3);
        writer.setWriterFactory(new ClientCodecSelector(codecs));
        writer.sendPacket(packet);
        wire[0] = out.toByteArray();
        ChannelDataPacketExchanger reader = new ChannelDataPacketExchanger(
                new StreamPairChannel(new StreamPair(new ByteArrayInputStream(wire[0]), new ByteArrayOutputStream())), 3);
        reader.setReaderFactory(new ClientCodecSelector(new byte[] { 1, 0 }));
        DataPacket read = reader.receivePacket();
        assertNull("one packet on the wire", reader.receivePacket());
        return read;
    }

    @Test
    public void packetsAreFramedAndCompressedOnlyWhenItPays() throws IOException {
        char[] repeated = new char[4000];
        Arrays.fill(repeated, 'r');
        String id = new String(repeated);
        byte[][] wire = { null };
        DataPacket compressed = roundTrip(new byte[] { 1, 0 }, new CBStoreGcmRequest(id), wire);
        assertTrue("compressed body is short", wire[0].length < 400);
        assertEquals("header names deflate", 1, wire[0][5]);
        assertEquals(id, ((CBStoreGcmRequest) compressed).getId());

        DataPacket small = roundTrip(new byte[] { 1, 0 }, new CBStoreGcmRequest("t"), wire);
        assertEquals("too small to gain from deflate", 0, wire[0][5]);
        assertEquals("t", ((CBStoreGcmRequest) small).getId());

        DataPacket plain = roundTrip(new byte[] { 0 }, new CBStoreGcmRequest(id), wire);
        assertTrue(wire[0].length > 4000);
        assertEquals(id, ((CBStoreGcmRequest) plain).getId());
        assertTrue(roundTrip(new byte[] { 0 }, new KeepAlive(), wire) instanceof KeepAlive);
    }
}
