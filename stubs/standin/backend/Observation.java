// Stands in for the app's backend (the servers behind its *.example hosts, which can't be had
// here): a moderator watching one chat client's stream. The chat server sends the client OBS (this
// observer's Id and the TURN host to use), then the offer of a receive-only connection of the
// WebRTC stand-in (OWD). The client's answer (OWD) and candidates (OIC) are applied to that
// connection; its own candidates go to the client (OIC) once the client has answered, as the
// client can take them only after the offer. The client's video, when the client runs in this
// same process, then reaches the observer: frames counts what arrived.
package standin.backend;

import com.google.gson.JsonObject;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class Observation extends CandidateObserver implements SdpObserver {
    public final long id;
    private final ChatServer.Session client;
    private final PeerConnection connection;
    private final List<IceCandidate> pending = new ArrayList<>();
    private boolean answered;
    /** The frames of the client's video that reached the observer. */
    public final AtomicInteger frames = new AtomicInteger();

    /** The app in this process must have initialized the WebRTC stand-in before. */
    Observation(long id, ChatServer.Session client, String turnHost) {
        this.id = id;
        this.client = client;
        connection = PeerConnectionFactory.builder().createPeerConnectionFactory()
                .createPeerConnection(new PeerConnection.RTCConfiguration(new ArrayList<>()), this);
        JsonObject request = new JsonObject();
        request.addProperty("Id", id);
        request.addProperty("TurnAddr", turnHost);
        client.send("OBS", request);
        MediaConstraints receive = new MediaConstraints();
        receive.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        receive.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        connection.createOffer(this, receive);
    }

    /** The client's OWD: its answer. */
    void answer(JsonObject json) {
        JsonObject description = json.getAsJsonObject("Data").getAsJsonObject("description");
        connection.setRemoteDescription(this, new SessionDescription(
                SessionDescription.Type.fromCanonicalForm(description.get("type").getAsString()),
                description.get("sdp").getAsString()));
        List<IceCandidate> gathered;
        synchronized (this) {
            answered = true;
            gathered = new ArrayList<>(pending);
            pending.clear();
        }
        for (IceCandidate candidate : gathered) {
            send(candidate);
        }
    }

    /** The client's OIC: one candidate. */
    void candidate(JsonObject json) {
        JsonObject candidate = json.getAsJsonObject("Data");
        connection.addIceCandidate(new IceCandidate(candidate.get("sdpMid").getAsString(),
                candidate.get("sdpMLineIndex").getAsInt(), candidate.get("candidate").getAsString()));
    }

    private void send(IceCandidate candidate) {
        JsonObject data = new JsonObject();
        data.addProperty("sdpMid", candidate.sdpMid);
        data.addProperty("sdpMLineIndex", candidate.sdpMLineIndex);
        data.addProperty("candidate", candidate.sdp);
        send("OIC", data);
    }

    /** A message of this observation to the client: its data under the observer's Id. */
    private void send(String header, JsonObject data) {
        JsonObject message = new JsonObject();
        message.add("Data", data);
        message.addProperty("Id", id);
        client.send(header, message);
    }

    @Override
    public void onCreateSuccess(SessionDescription sdp) {
        connection.setLocalDescription(this, sdp);
    }

    /** The offer, once set as the local description, goes to the client (OWD). */
    @Override
    public void onSetSuccess() {
        SessionDescription local = connection.getLocalDescription();
        if (connection.getRemoteDescription() == null && local != null) {
            JsonObject description = new JsonObject();
            description.addProperty("sdp", local.description);
            description.addProperty("type", local.type.canonicalForm());
            JsonObject data = new JsonObject();
            data.addProperty("hasStream", false);
            data.add("description", description);
            send("OWD", data);
        }
    }

    @Override
    public void onCreateFailure(String error) {
        Lobby.log("observer " + id + ": " + error);
    }

    @Override
    public void onSetFailure(String error) {
        Lobby.log("observer " + id + ": " + error);
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        synchronized (this) {
            if (!answered) {
                pending.add(candidate);
                return;
            }
        }
        send(candidate);
    }

    @Override
    public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        if (receiver.track() instanceof VideoTrack) {
            ((VideoTrack) receiver.track()).addSink(frame -> frames.incrementAndGet());
        }
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        Lobby.log("observer " + id + " " + newState);
    }
}
