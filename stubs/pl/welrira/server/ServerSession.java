/*
 * Stands in for the app's server: one client connection of the replacement server (see
 * RysiekServer), from the handshake to the end of the packet exchange.
 */
package pl.welrira.server;

import com.pellevio.exceptions.ServerExceptionIdentifiers;
import com.welrira.io.Streams;
import com.welrira.net.StreamPair;
import com.welrira.net.protocol.ClientCodecSelector;
import com.welrira.net.protocol.ClientHandshake;
import com.welrira.net.protocol.ChannelDataPacketExchanger;
import com.welrira.net.protocol.DataChunkExchanger;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DataPacketFactory;
import com.welrira.net.protocol.IChannel;
import com.welrira.net.protocol.KeepAlive;
import com.welrira.net.protocol.NegotiationException;
import com.welrira.net.protocol.SecretKey;
import com.welrira.net.protocol.SecurityUtils;
import com.welrira.net.protocol.ServerHandshake;
import com.welrira.net.protocol.StreamPairChannel;
import com.welrira.net.protocol.request.UnauthorizedRequest;
import com.welrira.net.protocol.response.ErrorResponse;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;

/**
 * Reads the protocol version and the client's handshake, answers with a session (and, for a secure
 * client, an RSA key to wrap the session key with), then answers each request packet with one
 * response packet.
 */
public final class ServerSession implements Runnable {
    public static final int PROTOCOL_VERSION = 3;

    public final Socket socket;
    public final ServerState state;
    /** The user this connection authorized as, or null before CB Authorize. */
    public ServerState.User user;

    public ServerSession(Socket socket, ServerState state) {
        this.socket = socket;
        this.state = state;
    }

    @Override
    public void run() {
        try {
            socket.setSoTimeout(5 * 60 * 1000);
            ChannelDataPacketExchanger exchanger = negotiate(socket);
            for (;;) {
                DataPacket request = exchanger.receivePacket();
                if (request == null) {
                    break;
                }
                exchanger.sendPacket(answer(request));
            }
        } catch (EOFException closed) {
            // the client hung up
        } catch (IOException | NegotiationException | RuntimeException e) {
            System.err.println("session: " + e);
        } finally {
            state.online.remove(this);
            Streams.closeQuietly(socket);
        }
    }

    public ChannelDataPacketExchanger negotiate(Socket socket) throws IOException, NegotiationException {
        InputStream in = new BufferedInputStream(socket.getInputStream());
        IChannel channel = new StreamPairChannel(new StreamPair(in, new BufferedOutputStream(socket.getOutputStream())));
        int version = in.read();
        if (version != PROTOCOL_VERSION) {
            throw new NegotiationException("protocol version " + version);
        }
        DataChunkExchanger chunks = new DataChunkExchanger(channel);
        ClientHandshake hello = new ClientHandshake(chunks.receive());
        byte[] session = new byte[16];
        new SecureRandom().nextBytes(session);
        if (hello.getSecurity() == 0) {
            chunks.send(new ServerHandshake(session, null));
        } else {
            KeyPair keys;
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                keys = generator.generateKeyPair();
            } catch (GeneralSecurityException e) {
                throw new NegotiationException(e.toString());
            }
            chunks.send(new ServerHandshake(session, SecurityUtils.encodePublicKey(keys.getPublic())));
            SecretKey clientKey = SecurityUtils.decryptKey(new SecretKey(chunks.receive()), keys.getPrivate());
            SecretKey serverKey = SecurityUtils.generateAESKey(clientKey);
            new DataChunkExchanger(SecurityUtils.createSecureChannel(channel, clientKey)).send(serverKey);
            channel = SecurityUtils.createSecureChannel(channel, SecretKey.merge(serverKey, clientKey));
        }
        ChannelDataPacketExchanger exchanger = new ChannelDataPacketExchanger(channel, DataPacketFactory.getInstance(PROTOCOL_VERSION));
        exchanger.setReaderFactory(new ClientCodecSelector(hello.getCodecs().getCompressionSchemes()));
        exchanger.setWriterFactory(new ClientCodecSelector(hello.getCodecs().getDecompressionSchemes()));
        return exchanger;
    }

    /** The response to one request; requests other than user creation and authorize need an authorized user. */
    public DataPacket answer(DataPacket request) {
        if (request instanceof KeepAlive) {
            return new KeepAlive();
        }
        if (user == null && !(request instanceof UnauthorizedRequest)) {
            return new ErrorResponse(ServerExceptionIdentifiers.E_UNAUTHORIZED, "Not authorized");
        }
        try {
            return new RequestHandler(this).answer(request);
        } catch (ServerState.Refusal refusal) {
            return new ErrorResponse(refusal.code, refusal.getMessage());
        }
    }
}
