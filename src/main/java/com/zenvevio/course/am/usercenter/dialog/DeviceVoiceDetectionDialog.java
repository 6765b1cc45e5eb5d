/*
 * Runs a live microphone loopback: one thread records 8 kHz mono 16-bit PCM and another plays it
 * straight back through an AudioTrack on the music stream. The recording thread hands buffers to
 * the playback thread through a small queue that each side locks. It also drives a volume picture
 * that changes at most every half second. Both loops run while the volatile flag is true;
 * handleDismiss clears the flag, stops the devices and nulls them so the recording loop exits.
 */
package com.zenvevio.course.am.usercenter.dialog;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.dialog.BaseDialog;

import java.util.LinkedList;

public class DeviceVoiceDetectionDialog extends BaseDialog {
    protected int m_in_buf_size;
    private int m_out_buf_size;
    /**
     * Stop signal shared by both worker threads; volatile so a write from the UI thread is seen by
     * their loops.
     */
    private volatile boolean flag = true;
    private byte[] m_in_bytes;
    private byte[] m_out_bytes;
    private volatile AudioRecord m_in_rec;
    private volatile AudioTrack m_out_trk;
    /**
     * Holds at most two recent recorded buffers; every access is synchronized on the list itself.
     */
    private LinkedList<byte[]> m_in_q;
    private ImageView voiceView;
    /**
     * Time of the last volume-picture update, used to throttle updateMicStatus.
     */
    private long lastVoiceDetection;
    private int BASE = 600;
    private int SPACE = 200;
    private Thread record;
    private Thread play;

    public DeviceVoiceDetectionDialog(Context context) {
        super(context);
        lastVoiceDetection = System.currentTimeMillis();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        ImageButton closeImageButton = (ImageButton) view.findViewById(R.id.action_detection_dialog_close);
        voiceView = (ImageView) view.findViewById(R.id.iv_voice_size);
        // The audio objects must exist before the threads start, since both run methods use them
        // right away.
        init();
        record = new Thread(new recordSound());
        play = new Thread(new playRecord());
        record.start();
        play.start();
        closeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void init() {
        // The minimum buffer size for this rate and format serves both as the recorder's buffer
        // and as the size of each read.
        m_in_buf_size = AudioRecord.getMinBufferSize(8000,
                AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        m_in_rec = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000,
                AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
                m_in_buf_size);
        m_in_bytes = new byte[m_in_buf_size];
        m_in_q = new LinkedList<byte[]>();

        m_out_buf_size = AudioTrack.getMinBufferSize(8000,
                AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        m_out_trk = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
                AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
                m_out_buf_size, AudioTrack.MODE_STREAM);
        m_out_bytes = new byte[m_out_buf_size];
    }


    @Override
    protected boolean handleDismiss() {
        flag = false;
        // Stopping is only attempted on an initialized device; nulling the recorder afterwards
        // makes the recording loop break on its next pass.
        if (m_in_rec.getState() == AudioRecord.STATE_INITIALIZED) {
            m_in_rec.stop();
        }
        m_in_rec = null;
        if (m_out_trk.getState() == AudioTrack.STATE_INITIALIZED) {
            m_out_trk.stop();
        }
        m_out_trk = null;
        dismiss();
        return true;
    }

    @Override
    protected int onDialogLayoutId() {
        return R.layout.dialog_device_detection_voice;
    }

    // 更新mic状态
    private void updateMicStatus(int length, byte[] data) {
        long currentVoiceDetection = System.currentTimeMillis();
        // Does nothing unless more than 500 ms have passed since the last update, keeping UI posts
        // to about two per second.
        if (currentVoiceDetection - lastVoiceDetection > 500L) {
            lastVoiceDetection = currentVoiceDetection;
            if (data == null || view == null) {
                return;
            }
            // Sums the squares of the raw bytes, not of 16-bit samples, then divides by the read
            // length. For example, 640 bytes whose squares total 1,600,000 give 2500, and 2500 /
            // 500 = 5 selects bg_voice_detection_5. Values of 6 or more fall to the default
            // picture.
            long result = 0L;
            for (int i = 0; i < data.length; i++) {
                result = result + data[i] * data[i];
            }
            double xdB = (double) result / length;
            System.out.println(xdB);
            int resourceId ;
            int x = (int) (xdB / 500);
            switch (x) {
                case 0:
                    resourceId = R.drawable.bg_voice_detection;
                    break;
                case 1:
                    resourceId = R.drawable.bg_voice_detection_1;
                    break;
                case 2:
                    resourceId = R.drawable.bg_voice_detection_2;
                    break;
                case 3:
                    resourceId = R.drawable.bg_voice_detection_3;
                    break;
                case 4:
                    resourceId = R.drawable.bg_voice_detection_4;
                    break;
                case 5:
                    resourceId = R.drawable.bg_voice_detection_5;
                    break;
                default:
                    resourceId = R.drawable.bg_voice_detection_1;
                    break;
            }
            final int finalResourceId = resourceId;
            // This runs on the recording thread, so the drawable change is posted to the view's UI
            // thread.
            voiceView.post(new Runnable() {
                @Override
                public void run() {
                    voiceView.setImageDrawable(context.getResources().getDrawable(finalResourceId));
                }
            });
        }

    }

    class playRecord implements Runnable {

        @Override
        public void run() {
            m_out_trk.play();
            while (flag){
				try {
					// Reads the head of the queue without removing it, so the same buffer can be
					// written more than once until the recorder replaces it. While the queue is
					// still empty, getFirst throws and the catch lets the loop try again.
					synchronized (m_in_q) {
						m_out_bytes = m_in_q.getFirst();
					}
                    // Copies the shared buffer so the write works on its own array.
                    byte[] out_bytes = m_out_bytes.clone();
					m_out_trk.write(out_bytes, 0, out_bytes.length);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
        }

    }

    class recordSound implements Runnable {

        @Override
        public void run() {

            if (m_in_rec != null && m_in_rec.getState() == AudioRecord.STATE_INITIALIZED) {
                // 启用麦克风
                m_in_rec.startRecording();
            }
            int len;
            while (flag) {
                // The local copy means the read cannot hit null if handleDismiss clears the field
                // between the check and the read.
                AudioRecord rec = m_in_rec;
                if (rec == null) {
                    break;
                }
                len = rec.read(m_in_bytes, 0, m_in_buf_size);
                // m_in_bytes is reused by every read, so the queue and the volume check each get
                // their own copy rather than an array the next read overwrites.
                byte[] in_bytes = m_in_bytes.clone();
                byte[] in = in_bytes.clone();
                // 更新界面状态
                updateMicStatus(len, in);
                synchronized (m_in_q) {
                    // Dropping the oldest entry keeps playback at most two buffers behind the
                    // microphone.
                    if (m_in_q.size() >= 2) {
                        m_in_q.removeFirst();
                    }
                    m_in_q.add(in_bytes);
                }
            }

        }

    }

}
