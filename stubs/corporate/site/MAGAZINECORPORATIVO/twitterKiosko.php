<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE plist PUBLIC "-//Apple//DTD PLIST 1.0//EN" "http://www.apple.com/DTDs/PropertyList-1.0.dtd">
<plist version="1.0">
<dict>
	<key>tweet</key>
	<string>Hoy presentamos el nuevo kiosco de miniapps en la oficina de Madrid.</string>
</dict>
</plist>
