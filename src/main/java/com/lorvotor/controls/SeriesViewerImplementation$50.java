package com.lorvotor.controls;

/* synthetic */class SeriesViewerImplementation$50 {
}
