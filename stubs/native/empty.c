/* Empty stand-in for the Aliyun short-video native libraries that MainApplication loads. */
