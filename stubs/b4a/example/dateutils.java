// Stand-in for the B4X DateUtils code module (outside code): the period between two times by calendar arithmetic.
package b4a.example;

import java.util.Calendar;

import anywheresoftware.b4a.BA;

public class dateutils {
	public static class _period {
		public boolean IsInitialized;
		public int Years;
		public int Months;
		public int Days;
		public int Hours;
		public int Minutes;
		public int Seconds;

		public void Initialize() {
			IsInitialized = true;
			Years = 0;
			Months = 0;
			Days = 0;
			Hours = 0;
			Minutes = 0;
			Seconds = 0;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	/** Whole years, then months, then days from start towards end (local calendar), then the rest as h/m/s; negative when end is before start. */
	public static _period _periodbetween(BA _ba, long _start, long _endtime) throws Exception {
		_period p = new _period();
		p.Initialize();
		int sign = 1;
		if (_endtime < _start) {
			long t = _start;
			_start = _endtime;
			_endtime = t;
			sign = -1;
		}
		Calendar base = Calendar.getInstance();
		base.setTimeInMillis(_start);
		int[] fields = { Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH };
		int[] counts = new int[3];
		for (int f = 0; f < 3; f++) {
			int n = 0;
			while (true) {
				Calendar next = (Calendar) base.clone();
				next.add(fields[f], n + 1);
				if (next.getTimeInMillis() > _endtime)
					break;
				n++;
			}
			base.add(fields[f], n);
			counts[f] = n;
		}
		long rest = (_endtime - base.getTimeInMillis()) / 1000;
		p.Years = sign * counts[0];
		p.Months = sign * counts[1];
		p.Days = sign * counts[2];
		p.Hours = sign * (int) (rest / 3600);
		p.Minutes = sign * (int) (rest / 60 % 60);
		p.Seconds = sign * (int) (rest % 60);
		return p;
	}
}
