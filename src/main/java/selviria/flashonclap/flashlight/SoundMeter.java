package selviria.flashonclap.flashlight;

import android.annotation.SuppressLint;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.IOException;

public class SoundMeter {
	private MediaRecorder recorder = null;
	private double level = 0;
	private String outputPath = "";
 
	@SuppressLint("InlinedApi")
	public void startRecording() {
		
		// Only builds a recorder when none exists; repeated calls do nothing until stopRecording
		// clears it. A recorder that fails to prepare or start is released and cleared at once.
		if (recorder == null) {
			outputPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/sampleAudioRecord.3gpp";

			recorder = new MediaRecorder();
			// MediaRecorder needs the source, then the output format, then the encoder and file
			// settings, all before prepare and start.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC_ELD);
			recorder.setAudioSamplingRate(44100);
			recorder.setAudioEncodingBitRate(96000);
			recorder.setOutputFile(outputPath);

			
			try {
				recorder.prepare();
				recorder.start();
				
			} catch (RuntimeException | IOException e) {
				e.printStackTrace();
				recorder.release();
				recorder = null;
			}
			level = 0;
		}
	}

	public void stopRecording() {
		if (recorder != null) {
			recorder.stop();
			recorder.release();
			recorder = null;
		}
	}

	public double getAmplitude() {
	 
		 // With no recorder the reading is 0. Example: a peak of 6500 gives 10.0.
		 return (recorder != null) ? (recorder.getMaxAmplitude()/650.0) :  0;
		
	}

	 
}
