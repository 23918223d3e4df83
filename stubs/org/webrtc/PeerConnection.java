// Stand-in for the WebRTC library's org.webrtc.PeerConnection (the native engine does not load on
// the JVM). It does the signaling side of a connection without network or codecs:
// - createOffer and createAnswer write a small valid SDP text (one audio and one video section,
//   opus and the encoder factory's video codecs, this connection's ICE credentials);
// - setLocalDescription and setRemoteDescription follow the library's signaling states and report
//   each change; a remote description that sends media adds remote tracks and reports them
//   (onAddTrack for each track; under Plan B also onAddStream for each new stream, as the library);
// - once the local description is set, one host candidate on the loopback address is gathered
//   for each media section (none when the transport policy or the ignore mask excludes host or
//   loopback candidates);
// - with both descriptions set the ICE state goes to CHECKING, and to CONNECTED once a remote
//   candidate has been added and a local one gathered. If the other side is a connection of this
//   same process (found by the session id of its SDP), its sent video then reaches this side's
//   remote video tracks; otherwise remote tracks carry no frames, as nothing can be received.
// Callbacks come on the factory's signaling thread, as in the library.
package org.webrtc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PeerConnection {

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum IceTransportsType { NONE, RELAY, NOHOST, ALL }

    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        /** Reported under Unified Plan for each new remote track; the library's default ignores it. */
        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        public IceServer(String uri) {
            this(uri, "", "");
        }

        public IceServer(String uri, String username, String password) {
            this.urls = Collections.singletonList(uri);
            this.username = username;
            this.password = password;
        }

        @Override
        public String toString() {
            return urls + " [" + username + ":" + password + "]";
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    /** The library's network adapter type bit for loopback interfaces. */
    private static final int ADAPTER_TYPE_LOOPBACK = 1 << 4;
    private static final Pattern ORIGIN = Pattern.compile("^o=\\S+ (\\d+) ", Pattern.MULTILINE);
    private static final Map<Long, PeerConnection> LIVE_CONNECTIONS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final RTCConfiguration config;
    private final Observer observer;
    private final PeerConnectionFactory factory;
    private final ExecutorService signalingThread;
    private final long sessionId;
    private final String iceUfrag;
    private final String icePwd;
    private final String fingerprint;
    private final int hostPort;

    private final List<RtpSender> senders = new ArrayList<>();
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final List<RtpReceiver> receivers = new ArrayList<>();
    private final Map<String, MediaStream> remoteStreams = new LinkedHashMap<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final List<IceCandidate> localCandidates = new ArrayList<>();
    private final List<Runnable> mediaUnlinks = new ArrayList<>();

    private volatile SessionDescription localDescription;
    private volatile SessionDescription remoteDescription;
    private volatile boolean remoteDescriptionGiven;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private IceGatheringState iceGatheringState = IceGatheringState.NEW;
    private volatile boolean closed;

    PeerConnection(RTCConfiguration config, Observer observer, PeerConnectionFactory factory) {
        this.config = config;
        this.observer = observer;
        this.factory = factory;
        this.signalingThread = factory.getSignalingThread();
        this.sessionId = RANDOM.nextLong() & Long.MAX_VALUE;
        this.iceUfrag = randomToken(4);
        this.icePwd = randomToken(24);
        this.fingerprint = fingerprintOf(sessionId);
        this.hostPort = 49152 + RANDOM.nextInt(16384);
        LIVE_CONNECTIONS.put(sessionId, this);
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        signalingThread.execute(() -> {
            if (closed) {
                sdpObserver.onCreateFailure("CreateOffer called when PeerConnection is closed.");
                return;
            }
            List<String[]> sections = new ArrayList<>();
            boolean planB = config.sdpSemantics == SdpSemantics.PLAN_B;
            for (String kind : new String[] {MediaStreamTrack.AUDIO_TRACK_KIND, MediaStreamTrack.VIDEO_TRACK_KIND}) {
                boolean sends = localTrack(kind) != null;
                if (sends || wantsToReceive(constraints, kind)) {
                    String mid = planB ? kind : String.valueOf(sections.size());
                    sections.add(new String[] {kind, mid, sends ? "sendrecv" : "recvonly", null});
                }
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, writeSdp(sections, "actpass")));
        });
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        signalingThread.execute(() -> {
            SessionDescription offer = remoteDescription;
            if (closed || offer == null || offer.type != SessionDescription.Type.OFFER
                    || signalingState != SignalingState.HAVE_REMOTE_OFFER) {
                sdpObserver.onCreateFailure("CreateAnswer called in wrong state: " + signalingState);
                return;
            }
            List<String[]> sections = new ArrayList<>();
            for (MediaSection section : MediaSection.parse(offer.description)) {
                boolean remoteSends = section.direction.equals("sendrecv") || section.direction.equals("sendonly");
                boolean remoteReceives = section.direction.equals("sendrecv") || section.direction.equals("recvonly");
                boolean sends = remoteReceives && localTrack(section.kind) != null;
                String direction = sends && remoteSends ? "sendrecv" : sends ? "sendonly" : remoteSends ? "recvonly" : "inactive";
                sections.add(new String[] {section.kind, section.mid, direction, section.codecLines});
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, writeSdp(sections, "active")));
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        signalingThread.execute(() -> {
            SignalingState next = closed || sdp == null ? null : nextState(sdp.type, true);
            if (next == null) {
                sdpObserver.onSetFailure("Failed to set local " + (sdp == null ? "null" : sdp.type.canonicalForm())
                        + " sdp: Called in wrong state: " + signalingState);
                return;
            }
            localDescription = sdp;
            changeSignalingState(next);
            sdpObserver.onSetSuccess();
            gatherCandidates();
            updateConnection();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescriptionGiven |= sdp != null;
        signalingThread.execute(() -> {
            SignalingState next = closed || sdp == null || sdp.description == null ? null : nextState(sdp.type, false);
            if (next == null) {
                sdpObserver.onSetFailure("Failed to set remote " + (sdp == null ? "null" : sdp.type.canonicalForm())
                        + " sdp: Called in wrong state: " + signalingState);
                return;
            }
            remoteDescription = sdp;
            changeSignalingState(next);
            addRemoteMedia(sdp.description);
            sdpObserver.onSetSuccess();
            updateConnection();
        });
    }

    /**
     * Returns false, as the library does, before a remote description is given or after close. As
     * in the library, the candidate takes effect after the descriptions given before it, even
     * while the signaling thread is still applying them.
     */
    public boolean addIceCandidate(IceCandidate candidate) {
        if (closed || !remoteDescriptionGiven || candidate == null) return false;
        signalingThread.execute(() -> {
            if (remoteDescription == null) return;
            synchronized (this) {
                remoteCandidates.add(candidate);
            }
            updateConnection();
        });
        return true;
    }

    /**
     * Unlike the library, where addStream is not supported under Unified Plan and addTrack must be
     * used instead, this stub accepts the stream and makes a sender for each of its tracks under
     * either semantics.
     */
    public boolean addStream(MediaStream stream) {
        if (stream == null) {
            throw new NullPointerException("No MediaStream specified in addStream.");
        }
        synchronized (this) {
            if (closed || localStreams.contains(stream)) return false;
            localStreams.add(stream);
            for (AudioTrack track : stream.audioTracks) senders.add(new RtpSender(track));
            for (VideoTrack track : stream.videoTracks) senders.add(new RtpSender(track));
        }
        signalingThread.execute(observer::onRenegotiationNeeded);
        return true;
    }

    public RtpSender addTrack(MediaStreamTrack track) {
        if (track == null) {
            throw new NullPointerException("No MediaStreamTrack specified in addTrack.");
        }
        RtpSender sender = new RtpSender(track);
        synchronized (this) {
            if (closed) throw new IllegalStateException("C++ addTrack failed.");
            senders.add(sender);
        }
        signalingThread.execute(observer::onRenegotiationNeeded);
        return sender;
    }

    /**
     * The library's getSenders disposes the senders it returned before and hands back new objects
     * each call; this stub returns a fresh list holding the same sender objects every time.
     */
    public synchronized List<RtpSender> getSenders() {
        return new ArrayList<>(senders);
    }

    /**
     * A null sender returns false in this stub; the library throws NullPointerException for it.
     */
    public boolean removeTrack(RtpSender sender) {
        synchronized (this) {
            if (sender == null || !senders.remove(sender)) return false;
        }
        sender.clearTrack();
        signalingThread.execute(observer::onRenegotiationNeeded);
        return true;
    }

    /** Ends the connection: remote media stops, and CLOSED is reported for signaling and ICE. */
    public void close() {
        synchronized (this) {
            if (closed) return;
            closed = true;
            LIVE_CONNECTIONS.remove(sessionId);
            for (Runnable unlink : mediaUnlinks) unlink.run();
            mediaUnlinks.clear();
        }
        signalingThread.execute(() -> {
            changeSignalingState(SignalingState.CLOSED);
            changeIceConnectionState(IceConnectionState.CLOSED);
        });
    }

    // ---- signaling thread only below ----

    private SignalingState nextState(SessionDescription.Type type, boolean local) {
        switch (type) {
            case OFFER:
                if (local && (signalingState == SignalingState.STABLE || signalingState == SignalingState.HAVE_LOCAL_OFFER)) {
                    return SignalingState.HAVE_LOCAL_OFFER;
                }
                if (!local && (signalingState == SignalingState.STABLE || signalingState == SignalingState.HAVE_REMOTE_OFFER)) {
                    return SignalingState.HAVE_REMOTE_OFFER;
                }
                return null;
            case PRANSWER:
                if (local && signalingState == SignalingState.HAVE_REMOTE_OFFER) return SignalingState.HAVE_LOCAL_PRANSWER;
                if (!local && signalingState == SignalingState.HAVE_LOCAL_OFFER) return SignalingState.HAVE_REMOTE_PRANSWER;
                return null;
            case ANSWER:
                if (local && (signalingState == SignalingState.HAVE_REMOTE_OFFER || signalingState == SignalingState.HAVE_LOCAL_PRANSWER)) {
                    return SignalingState.STABLE;
                }
                if (!local && (signalingState == SignalingState.HAVE_LOCAL_OFFER || signalingState == SignalingState.HAVE_REMOTE_PRANSWER)) {
                    return SignalingState.STABLE;
                }
                return null;
            default:
                return null;
        }
    }

    private void changeSignalingState(SignalingState state) {
        if (signalingState == state) return;
        signalingState = state;
        observer.onSignalingChange(state);
    }

    private void changeIceConnectionState(IceConnectionState state) {
        if (iceConnectionState == state) return;
        iceConnectionState = state;
        observer.onIceConnectionChange(state);
    }

    private void gatherCandidates() {
        if (iceGatheringState != IceGatheringState.NEW || closed) return;
        iceGatheringState = IceGatheringState.GATHERING;
        observer.onIceGatheringChange(iceGatheringState);
        // Only a host candidate on the loopback interface can exist here: no STUN or TURN server
        // can be reached.
        boolean hostAllowed = config.iceTransportsType == IceTransportsType.ALL
                && (factory.getOptions().networkIgnoreMask & ADAPTER_TYPE_LOOPBACK) == 0;
        if (hostAllowed) {
            List<MediaSection> sections = MediaSection.parse(localDescription.description);
            for (int index = 0; index < sections.size(); index++) {
                String sdp = "candidate:" + (sessionId % 1000000000L) + " 1 udp 2122260223 127.0.0.1 " + hostPort
                        + " typ host generation 0 ufrag " + iceUfrag + " network-id 1";
                IceCandidate candidate = new IceCandidate(sections.get(index).mid, index, sdp);
                synchronized (this) {
                    localCandidates.add(candidate);
                }
                observer.onIceCandidate(candidate);
            }
        }
        iceGatheringState = IceGatheringState.COMPLETE;
        observer.onIceGatheringChange(iceGatheringState);
    }

    private void updateConnection() {
        if (closed || localDescription == null || remoteDescription == null || signalingState != SignalingState.STABLE) {
            return;
        }
        if (iceConnectionState == IceConnectionState.NEW) {
            changeIceConnectionState(IceConnectionState.CHECKING);
        }
        boolean pairable;
        synchronized (this) {
            pairable = !remoteCandidates.isEmpty() && !localCandidates.isEmpty();
        }
        if (iceConnectionState == IceConnectionState.CHECKING && pairable) {
            linkLoopbackMedia();
            changeIceConnectionState(IceConnectionState.CONNECTED);
        }
    }

    /** Feeds this side's remote video tracks from the video the other side of this process sends. */
    private void linkLoopbackMedia() {
        Matcher origin = ORIGIN.matcher(remoteDescription.description);
        if (!origin.find()) return;
        PeerConnection other = LIVE_CONNECTIONS.get(Long.parseLong(origin.group(1)));
        if (other == null || other == this) return;
        List<VideoTrack> sent = other.sentVideoTracks();
        List<VideoTrack> received = new ArrayList<>();
        synchronized (this) {
            for (RtpReceiver receiver : receivers) {
                if (receiver.track() instanceof VideoTrack) received.add((VideoTrack) receiver.track());
            }
        }
        for (int index = 0; index < Math.min(sent.size(), received.size()); index++) {
            VideoTrack source = sent.get(index);
            VideoTrack target = received.get(index);
            VideoSink forward = target::deliver;
            source.addSink(forward);
            synchronized (this) {
                mediaUnlinks.add(() -> source.removeSink(forward));
            }
        }
    }

    private synchronized List<VideoTrack> sentVideoTracks() {
        List<VideoTrack> tracks = new ArrayList<>();
        for (RtpSender sender : senders) {
            if (sender.track() instanceof VideoTrack && !tracks.contains(sender.track())) {
                tracks.add((VideoTrack) sender.track());
            }
        }
        return tracks;
    }

    private synchronized MediaStreamTrack localTrack(String kind) {
        for (RtpSender sender : senders) {
            if (sender.track() != null && sender.track().kind().equals(kind)) return sender.track();
        }
        return null;
    }

    private synchronized String localStreamId() {
        return localStreams.isEmpty() ? "-" : localStreams.get(0).getId();
    }

    private static boolean wantsToReceive(MediaConstraints constraints, String kind) {
        if (constraints == null) return false;
        String key = MediaStreamTrack.AUDIO_TRACK_KIND.equals(kind) ? "OfferToReceiveAudio" : "OfferToReceiveVideo";
        List<MediaConstraints.KeyValuePair> pairs = new ArrayList<>(constraints.mandatory);
        pairs.addAll(constraints.optional);
        for (MediaConstraints.KeyValuePair pair : pairs) {
            if (key.equals(pair.getKey())) return Boolean.parseBoolean(pair.getValue());
        }
        return false;
    }

    private void addRemoteMedia(String description) {
        List<MediaStream> newStreams = new ArrayList<>();
        List<RtpReceiver> newReceivers = new ArrayList<>();
        synchronized (this) {
            for (MediaSection section : MediaSection.parse(description)) {
                if (!section.direction.equals("sendrecv") && !section.direction.equals("sendonly")) continue;
                String receiverId = "receiver-" + section.mid;
                boolean known = false;
                for (RtpReceiver receiver : receivers) known |= receiver.id().equals(receiverId);
                if (known) continue;
                String trackId = section.trackId != null ? section.trackId : section.kind + section.mid;
                MediaStreamTrack track = section.kind.equals(MediaStreamTrack.AUDIO_TRACK_KIND)
                        ? new AudioTrack(trackId) : new VideoTrack(trackId);
                MediaStream stream = remoteStreams.get(section.streamId);
                if (stream == null) {
                    stream = new MediaStream(section.streamId);
                    remoteStreams.put(section.streamId, stream);
                    newStreams.add(stream);
                }
                if (track instanceof AudioTrack) stream.addTrack((AudioTrack) track);
                else stream.addTrack((VideoTrack) track);
                RtpReceiver receiver = new RtpReceiver(receiverId, track);
                receivers.add(receiver);
                newReceivers.add(receiver);
            }
        }
        if (config.sdpSemantics == SdpSemantics.PLAN_B) {
            for (MediaStream stream : newStreams) observer.onAddStream(stream);
        }
        for (RtpReceiver receiver : newReceivers) {
            MediaStream owner = null;
            for (MediaStream stream : remoteStreams.values()) {
                if (stream.audioTracks.contains(receiver.track()) || stream.videoTracks.contains(receiver.track())) owner = stream;
            }
            observer.onAddTrack(receiver, new MediaStream[] {owner});
        }
    }

    /** sections: {kind, mid, direction, codec lines taken from an offer or null}. */
    private String writeSdp(List<String[]> sections, String setup) {
        StringBuilder sdp = new StringBuilder();
        String streamId = localStreamId();
        sdp.append("v=0\r\n")
                .append("o=- ").append(sessionId).append(" 2 IN IP4 127.0.0.1\r\n")
                .append("s=-\r\n")
                .append("t=0 0\r\n");
        if (!sections.isEmpty()) {
            sdp.append("a=group:BUNDLE");
            for (String[] section : sections) sdp.append(' ').append(section[1]);
            sdp.append("\r\n");
        }
        sdp.append("a=msid-semantic: WMS ").append(streamId.equals("-") ? "" : streamId).append("\r\n");
        for (String[] section : sections) {
            String kind = section[0];
            String codecLines = section[3] != null ? section[3] : codecLines(kind);
            List<String> payloads = new ArrayList<>();
            Matcher rtpmap = Pattern.compile("^a=rtpmap:(\\d+) ", Pattern.MULTILINE).matcher(codecLines);
            while (rtpmap.find()) payloads.add(rtpmap.group(1));
            sdp.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF ").append(String.join(" ", payloads)).append("\r\n")
                    .append("c=IN IP4 0.0.0.0\r\n")
                    .append("a=rtcp:9 IN IP4 0.0.0.0\r\n")
                    .append("a=ice-ufrag:").append(iceUfrag).append("\r\n")
                    .append("a=ice-pwd:").append(icePwd).append("\r\n")
                    .append("a=ice-options:trickle\r\n")
                    .append("a=fingerprint:sha-256 ").append(fingerprint).append("\r\n")
                    .append("a=setup:").append(setup).append("\r\n")
                    .append("a=mid:").append(section[1]).append("\r\n")
                    .append("a=").append(section[2]).append("\r\n");
            MediaStreamTrack track = localTrack(kind);
            if (track != null && (section[2].equals("sendrecv") || section[2].equals("sendonly"))) {
                sdp.append("a=msid:").append(streamId).append(' ').append(track.id()).append("\r\n");
            }
            sdp.append("a=rtcp-mux\r\n").append(codecLines);
        }
        return sdp.toString();
    }

    private String codecLines(String kind) {
        if (MediaStreamTrack.AUDIO_TRACK_KIND.equals(kind)) {
            return "a=rtpmap:111 opus/48000/2\r\na=fmtp:111 minptime=10;useinbandfec=1\r\n";
        }
        StringBuilder lines = new StringBuilder();
        for (String codec : factory.getVideoCodecNames()) {
            switch (codec) {
                case "VP8":
                    lines.append("a=rtpmap:96 VP8/90000\r\n");
                    break;
                case "VP9":
                    lines.append("a=rtpmap:98 VP9/90000\r\na=fmtp:98 profile-id=0\r\n");
                    break;
                case "H264":
                    lines.append("a=rtpmap:102 H264/90000\r\n")
                            .append("a=fmtp:102 level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=42e01f\r\n");
                    break;
                default:
                    break;
            }
        }
        return lines.toString();
    }

    private static String randomToken(int length) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < length; i++) token.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return token.toString();
    }

    private static String fingerprintOf(long sessionId) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(Long.toString(sessionId).getBytes(StandardCharsets.US_ASCII));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                if (hex.length() > 0) hex.append(':');
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One m= section of an SDP text, with what this stand-in reads from it. */
    private static final class MediaSection {
        String kind;
        String mid;
        String direction = "sendrecv";
        String streamId = "default";
        String trackId;
        String codecLines = "";

        static List<MediaSection> parse(String sdp) {
            List<MediaSection> sections = new ArrayList<>();
            MediaSection current = null;
            StringBuilder codecs = new StringBuilder();
            for (String line : sdp.split("\r?\n")) {
                if (line.startsWith("m=")) {
                    if (current != null) current.codecLines = codecs.toString();
                    codecs.setLength(0);
                    current = new MediaSection();
                    current.kind = line.substring(2, line.indexOf(' '));
                    current.mid = String.valueOf(sections.size());
                    sections.add(current);
                } else if (current != null) {
                    if (line.startsWith("a=mid:")) {
                        current.mid = line.substring(6).trim();
                    } else if (Arrays.asList("a=sendrecv", "a=sendonly", "a=recvonly", "a=inactive").contains(line.trim())) {
                        current.direction = line.trim().substring(2);
                    } else if (line.startsWith("a=msid:") || line.matches("^a=ssrc:\\d+ msid:.*")) {
                        String[] ids = line.substring(line.indexOf("msid:") + 5).trim().split(" ");
                        current.streamId = ids[0];
                        if (ids.length > 1) current.trackId = ids[1];
                    } else if (line.startsWith("a=rtpmap:") || line.startsWith("a=fmtp:")) {
                        codecs.append(line).append("\r\n");
                    }
                }
            }
            if (current != null) current.codecLines = codecs.toString();
            return sections;
        }
    }
}
