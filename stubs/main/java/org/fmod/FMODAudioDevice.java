// Stand-in for FMOD's audio device: it plays nothing.
package org.fmod;

public class FMODAudioDevice {
	public void start() {
	}

	public void stop() {
	}
}
