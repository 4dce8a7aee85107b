/*
 * Turns the report files supplied by a ReportFiles.Source into Report objects and removes them on
 * request. Current-format files become CrashReportFile instances and legacy files become
 * LegacyReportFile instances. The source is queried afresh on every call, so results follow
 * whatever files exist at that moment.
 */
package app.crash;

import reports.CrashReportFile;
import reports.LegacyReportFile;
import reports.Report;
import logging.CrashLogger;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class CrashReportChecker {
	private final ReportFiles.Source reportSource;

	public CrashReportChecker(ReportFiles.Source reportSource) {
		this.reportSource = reportSource;
	}

	public boolean hasPendingReports() {
		final File[] files = reportSource.getReportFiles();
		final File[] legacyFiles = reportSource.getLegacyReportFiles();
		// A null array counts as empty, so this is true when either array holds at least one file.
		return (files != null && files.length > 0) || (legacyFiles != null && legacyFiles.length > 0);
	}

	public void removeReport(final Report report) {
		report.remove();
	}

	public void removeReports(final List<Report> reports) {
		for (final Report report : reports) {
			removeReport(report);
		}
	}

	public List<Report> getPendingReports() {
		CrashLogger.getLogger().debug("Checking for crash reports...");

		final File[] files = reportSource.getReportFiles();
		final File[] legacyFiles = reportSource.getLegacyReportFiles();

		// Current-format reports are added before legacy ones, and only current-format files get a
		// per-file debug line.
		final List<Report> reports = new LinkedList<>();
		if (files != null) {
			for (final File file : files) {
				CrashLogger.getLogger().debug("Found crash report " + file.getPath());
				reports.add(new CrashReportFile(file));
			}
		}

		if (legacyFiles != null) {
			for (final File file : legacyFiles) {
				reports.add(new LegacyReportFile(file));
			}
		}

		// This is logged only when both arrays were null or empty.
		if (reports.isEmpty()) {
			CrashLogger.getLogger().debug("No reports found.");
		}

		return reports;
	}
}
