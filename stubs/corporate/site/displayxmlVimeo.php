<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE plist PUBLIC "-//Apple//DTD PLIST 1.0//EN" "http://www.apple.com/DTDs/PropertyList-1.0.dtd">
<plist version="1.0">
<dict>
	<key>titulo</key>
	<string>Entrevista: así trabajamos en la Factoría</string>
	<key>link</key>
	<string>http://corporate-video.example/videos/factoria</string>
</dict>
</plist>
